// Stand-in for the Room runtime's SharedSQLiteStatement (shortened name b.w.q): one compiled
// statement shared by the callers of a(); a caller that finds it in use gets a fresh one.
package b.w;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class q {
    private final j_2 database;
    private final AtomicBoolean sharedInUse = new AtomicBoolean(false);
    private volatile b.y.a.f_2 sharedStatement;

    public q(j_2 database) {
        this.database = database;
    }

    /** The SQL of the statement. */
    public abstract String d();

    /** Acquires the statement; hand it back with f. */
    public b.y.a.f_2 a() {
        database.b();
        if (sharedInUse.compareAndSet(false, true)) {
            if (sharedStatement == null) {
                sharedStatement = database.d(d());
            }
            return sharedStatement;
        }
        return database.d(d());
    }

    /** Releases a statement got from a. */
    public void f(b.y.a.f_2 statement) {
        if (statement == sharedStatement) {
            sharedInUse.set(false);
        } else {
            statement.close();
        }
    }
}
