package database;

import androidx.room.RoomDatabase;

/** A table's delete-all statement and its database; DispatchCallable kind 18 runs it in a transaction. */
public class SharedDaoSecond extends SharedDao {
    /**
     * Same as SharedDao; only the type differs.
     */
    public SharedDaoSecond(RoomDatabase db, String table) {
        super(db, table);
    }
}
