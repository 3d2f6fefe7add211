// Stand-in for the Room runtime's EntityInsertionAdapter (shortened name b.w.c_2): binds each
// entity into the shared INSERT statement d() and runs it.
package b.w;

public abstract class c_2<T> extends q {
    public c_2(j_2 database) {
        super(database);
    }

    /** Binds the columns of value into stmt. */
    public abstract void g(b.y.a.f_2 stmt, T value);

    /** Inserts every entity. */
    public final void i(T[] entities) {
        final b.y.a.f_2 stmt = a();
        try {
            for (T entity : entities) {
                g(stmt, entity);
                stmt.executeInsert();
            }
        } finally {
            f(stmt);
        }
    }

    /** Inserts one entity. */
    public final void h(T entity) {
        final b.y.a.f_2 stmt = a();
        try {
            g(stmt, entity);
            stmt.executeInsert();
        } finally {
            f(stmt);
        }
    }
}
