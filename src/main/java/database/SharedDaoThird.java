package database;

import androidx.room.RoomDatabase;

/** A table's delete-all statement and its database; DispatchCallable kind 19 runs it in a transaction. */
public class SharedDaoThird extends SharedDao {
    /**
     * Same as SharedDao; only the type differs.
     */
    public SharedDaoThird(RoomDatabase db, String table) {
        super(db, table);
    }
}
