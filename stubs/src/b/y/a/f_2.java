// Stand-in for the support-SQLite runtime's SupportSQLiteStatement (shortened name b.y.a.f_2):
// a compiled android.database.sqlite.SQLiteStatement with 1-based binds.
package b.y.a;

import android.database.sqlite.SQLiteStatement;

public class f_2 {
    private final SQLiteStatement statement;

    public f_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Binds a long at a 1-based index. */
    public void U(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Binds NULL at a 1-based index. */
    public void r0(int index) {
        statement.bindNull(index);
    }

    /** Binds a string at a 1-based index. */
    public void r(int index, String value) {
        statement.bindString(index, value);
    }

    /** Runs an UPDATE or DELETE and returns the number of rows changed. */
    public int v() {
        return statement.executeUpdateDelete();
    }

    /** Runs an INSERT and returns the new row id, or -1 when nothing was inserted. */
    public long executeInsert() {
        return statement.executeInsert();
    }

    public void close() {
        statement.close();
    }
}
