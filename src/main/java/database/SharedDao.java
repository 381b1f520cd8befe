package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** A table's delete-all statement and its database; DispatchCallable kind 17 runs it in a transaction. */
public class SharedDao {
    public final RoomDatabase db;
    public final SharedSQLiteStatement deleteStatement;

    public SharedDao(RoomDatabase db, String table) {
        this.db = db;
        // Room compiles this statement once and hands the same one out again; the table is fixed
        // for each instance.
        this.deleteStatement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM " + table;
            }
        };
    }
}
