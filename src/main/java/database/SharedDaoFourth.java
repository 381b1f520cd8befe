package database;

import androidx.room.RoomDatabase;

/** A table's delete-all statement and its database; DispatchCallable kind 20 runs it in a transaction. */
public class SharedDaoFourth extends SharedDao {
    /**
     * Same as SharedDao; only the type differs.
     */
    public SharedDaoFourth(RoomDatabase db, String table) {
        super(db, table);
    }
}
