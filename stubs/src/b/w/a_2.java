// Stand-in for the Room runtime's DatabaseConfiguration (shortened name b.w.a_2): what the
// builder (j_2.a_2) collected, handed to the generated database's f(config).
package b.w;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {
    /** Makes the open helper from its configuration (backed by SQLiteOpenHelper). */
    public final b.y.a.c_2.Factory a;
    public final Context b;
    /** File name, or null for an in-memory database. */
    public final String c;
    public final List<j_2.b_2> callbacks;
    public final List<b.w.s.a_2> migrations;
    /** Drop and re-create the tables when no migration path covers the file's version. */
    public final boolean fallbackToDestructiveMigration;

    a_2(b.y.a.c_2.Factory factory, Context context, String name, List<j_2.b_2> callbacks,
            List<b.w.s.a_2> migrations, boolean fallbackToDestructiveMigration) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.callbacks = Collections.unmodifiableList(new ArrayList<>(callbacks));
        this.migrations = Collections.unmodifiableList(new ArrayList<>(migrations));
        this.fallbackToDestructiveMigration = fallbackToDestructiveMigration;
    }

    /**
     * The migrations leading from version from to version to, in the order to run them (empty
     * when from == to), or null when the configured migrations do not cover the step. Each step
     * takes the migration from the current version that goes furthest without passing to.
     */
    List<b.w.s.a_2> findMigrationPath(int from, int to) {
        List<b.w.s.a_2> path = new ArrayList<>();
        boolean up = to > from;
        int current = from;
        while (current != to) {
            b.w.s.a_2 best = null;
            for (b.w.s.a_2 migration : migrations) {
                int end = migration.endVersion;
                if (migration.startVersion != current) continue;
                boolean fits = up ? end > current && end <= to : end < current && end >= to;
                if (fits && (best == null || (up ? end > best.endVersion : end < best.endVersion))) {
                    best = migration;
                }
            }
            if (best == null) return null;
            path.add(best);
            current = best.endVersion;
        }
        return path;
    }
}
