// Stand-in for the Room runtime's RoomDatabase (shortened name b.w.j_2): the base of the
// generated database. It owns the open helper (file opened lazily, on first use), the
// transactions of android.database.sqlite.SQLiteDatabase (nested ones included) and the
// invalidation tracker; j_2.a_2 is its builder and j_2.b_2 its lifecycle callback.
package b.w;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class j_2 {
    /** The open database, set by the generated open hook. */
    public volatile b.y.a.b_2 a;
    /** Callbacks given to the builder, in the order added. */
    public List<b_2> h;

    private volatile b.y.a.c_2 openHelper;
    private volatile g_2 tracker;
    private volatile boolean closed;

    /** Creates the invalidation tracker naming the database's tables. */
    public abstract g_2 e();

    /** Creates the open helper (create, migrate, validate, open hooks) for the configuration. */
    public abstract b.y.a.c_2 f(b.w.a_2 config);

    final void init(b.w.a_2 config) {
        h = new ArrayList<>(config.callbacks);
        openHelper = f(config);
        tracker = e();
    }

    /** Opens the file on first use and returns the framework database. */
    private SQLiteDatabase database() {
        if (closed) throw new IllegalStateException("The database has been closed");
        return openHelper.getWritableDatabase().getDatabase();
    }

    /** Fails when called on the main thread: queries could block the UI for a long time. */
    public void b() {
        Looper main = Looper.getMainLooper();
        if (main != null && main.isCurrentThread()) {
            throw new IllegalStateException("Database access on the main thread is not allowed: it could freeze the UI.");
        }
    }

    /** Begins a (possibly nested) transaction on this thread. */
    public void c() {
        b();
        database().beginTransaction();
    }

    /** Marks the current transaction successful. */
    public void t() {
        database().setTransactionSuccessful();
    }

    /**
     * Ends the current transaction. When it was the outermost one, the tracker looks at which
     * tables the committed writes touched and re-runs the live queries that read them.
     */
    public void g() {
        SQLiteDatabase db = database();
        db.endTransaction();
        if (!db.inTransaction()) {
            tracker.refresh();
        }
    }

    /** Compiles a statement. */
    public b.y.a.f_2 d(String sql) {
        b();
        return new b.y.a.f_2(database().compileStatement(sql));
    }

    public g_2 i() {
        return tracker;
    }

    /** Hands the just-opened database to the invalidation tracker. */
    public void o(b.y.a.b_2 db) {
        tracker.attach(db);
    }

    /** Runs a query with its bound arguments. */
    public Cursor query(m query, CancellationSignal signal) {
        b();
        return database().rawQueryWithFactory((db, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.getSql(), null, null, signal);
    }

    /** Closes the file; later use fails. */
    public void close() {
        closed = true;
        tracker.detach();
        openHelper.close();
        a = null;
    }

    boolean isClosed() {
        return closed;
    }

    /** Lifecycle callback: a on create, b after a destructive re-creation, c on open. */
    public abstract static class b_2 {
        public void a(b.y.a.b_2 db) {
        }

        public void b(b.y.a.b_2 db) {
        }

        public void c(b.y.a.b_2 db) {
        }
    }

    /** Database builder. */
    public static class a_2<T extends j_2> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<b_2> callbacks = new ArrayList<>();
        private final List<b.w.s.a_2> migrations = new ArrayList<>();
        private boolean fallbackToDestructiveMigration;

        a_2(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        /** Adds a lifecycle callback. */
        public a_2<T> a(b_2 callback) {
            callbacks.add(callback);
            return this;
        }

        /** Adds migrations. */
        public a_2<T> b(b.w.s.a_2... migrations) {
            this.migrations.addAll(Arrays.asList(migrations));
            return this;
        }

        /** Falls back to dropping and re-creating the tables when no migration path covers the file's version. */
        public a_2<T> e() {
            fallbackToDestructiveMigration = true;
            return this;
        }

        /** Builds the database: instantiates the generated {@code <Class>_Impl}; the file opens on first use. */
        public T d() {
            if (context == null) throw new IllegalArgumentException("A context is required");
            String implName = klass.getName() + "_Impl";
            T database;
            try {
                Class<?> impl = Class.forName(implName, true, klass.getClassLoader());
                database = klass.cast(impl.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + implName, e);
            }
            database.init(new b.w.a_2(b.y.a.c_2.FRAMEWORK, context, name, callbacks, migrations, fallbackToDestructiveMigration));
            return database;
        }
    }
}
