// Stand-in for the support-SQLite runtime's SupportSQLiteDatabase (shortened name b.y.a.b_2):
// a thin wrapper over an open android.database.sqlite.SQLiteDatabase.
package b.y.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class b_2 {
    private final SQLiteDatabase database;

    public b_2(SQLiteDatabase database) {
        this.database = database;
    }

    /** Runs one SQL statement that returns no rows. */
    public void q(String sql) {
        database.execSQL(sql);
    }

    /** Runs a query with string arguments (used by the runtime's own schema reads). */
    public Cursor query(String sql, String... args) {
        return database.rawQuery(sql, args.length == 0 ? null : args);
    }

    /** The framework database this wraps. */
    public SQLiteDatabase getDatabase() {
        return database;
    }
}
