// Stand-in for the Room runtime's Room entry point (shortened name b.w.i_2): starts a database
// builder for a file.
package b.w;

import android.content.Context;

public class i_2 {
    private i_2() {
    }

    /** A builder for the database class klass stored in the file name (null = in memory). */
    public static <T extends j_2> j_2.a_2<T> a(Context context, Class<T> klass, String name) {
        return new j_2.a_2<>(context, klass, name);
    }
}
