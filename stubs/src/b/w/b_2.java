// Stand-in for the Room runtime's EntityDeletionOrUpdateAdapter (shortened name b.w.b_2): binds
// each entity into the shared UPDATE or DELETE statement d() and runs it.
package b.w;

public abstract class b_2<T> extends q {
    public b_2(j_2 database) {
        super(database);
    }

    /** Binds the columns (and the key of the WHERE clause) of value into stmt. */
    public abstract void g(b.y.a.f_2 stmt, T value);

    /** Updates or deletes every entity; returns the number of rows changed. */
    @SafeVarargs
    public final int h(T... entities) {
        final b.y.a.f_2 stmt = a();
        try {
            int total = 0;
            for (T entity : entities) {
                g(stmt, entity);
                total += stmt.v();
            }
            return total;
        } finally {
            f(stmt);
        }
    }
}
