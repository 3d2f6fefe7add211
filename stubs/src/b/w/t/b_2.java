// Stand-in for the Room runtime's CursorUtil (shortened name b.w.t.b_2): column index look-ups.
package b.w.t;

import android.database.Cursor;

import java.util.Arrays;

public class b_2 {
    private b_2() {
    }

    /** The index of column name, or -1 when the cursor has no such column. */
    public static int b(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) return index;
        return cursor.getColumnIndex("`" + name + "`");
    }

    /** The index of column name; fails when the cursor has no such column. */
    public static int c(Cursor cursor, String name) {
        int index = b(cursor, name);
        if (index >= 0) return index;
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: "
                + Arrays.toString(cursor.getColumnNames()));
    }
}
