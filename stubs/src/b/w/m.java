// Stand-in for the Room runtime's RoomSQLiteQuery (shortened name b.w.m): a query's SQL with its
// arguments, bound when the query runs (b.w.t.c_2.c). Nothing is pooled, so h() has no work.
package b.w;

import android.database.sqlite.SQLiteProgram;

public class m {
    private final String sql;
    private final Object[] arguments;

    private m(String sql, int argumentCount) {
        this.sql = sql;
        this.arguments = new Object[argumentCount];
    }

    /** A query with argumentCount arguments, all NULL until bound. */
    public static m c(String sql, int argumentCount) {
        return new m(sql, argumentCount);
    }

    /** Binds a long at a 1-based index. */
    public void U(int index, long value) {
        arguments[index - 1] = value;
    }

    /** Releases the query. */
    public void h() {
    }

    public String getSql() {
        return sql;
    }

    /** Binds the arguments into the compiled program. */
    public void bindTo(SQLiteProgram program) {
        for (int i = 0; i < arguments.length; i++) {
            Object value = arguments[i];
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Long) {
                program.bindLong(i + 1, (Long) value);
            } else {
                program.bindString(i + 1, value.toString());
            }
        }
    }
}
