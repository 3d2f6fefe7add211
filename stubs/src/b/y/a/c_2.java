// Stand-in for the support-SQLite runtime's SupportSQLiteOpenHelper (shortened name b.y.a.c_2),
// with its Configuration (c_2.b_2) and that configuration's builder (c_2.b_2.a_2). The helper is
// backed by android.database.sqlite.SQLiteOpenHelper and opens the file on first use.
package b.y.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c_2 {

    /** What the open helper calls while it opens the file; version is the schema version. */
    public abstract static class Callback {
        public final int version;

        protected Callback(int version) {
            this.version = version;
        }

        public void onConfigure(b.y.a.b_2 db) {
        }

        public abstract void onCreate(b.y.a.b_2 db);

        public abstract void onUpgrade(b.y.a.b_2 db, int oldVersion, int newVersion);

        public void onDowngrade(b.y.a.b_2 db, int oldVersion, int newVersion) {
            throw new IllegalStateException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
        }

        public void onOpen(b.y.a.b_2 db) {
        }
    }

    /** Makes an open helper from a configuration. */
    public interface Factory {
        c_2 a(b_2 configuration);
    }

    /** The factory that opens files through the framework's SQLiteOpenHelper. */
    public static final Factory FRAMEWORK = c_2::new;

    /** Open-helper configuration: context, file name (null = in memory) and open callback. */
    public static class b_2 {
        public final Context context;
        public final String name;
        public final Callback callback;

        b_2(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static a_2 a(Context context) {
            return new a_2(context);
        }

        /** Builder of the configuration. */
        public static class a_2 {
            private final Context context;
            private String name;
            private Callback callback;

            a_2(Context context) {
                this.context = context;
            }

            /** Sets the file name. */
            public a_2 c(String name) {
                this.name = name;
                return this;
            }

            /** Sets the open callback. */
            public a_2 b(Callback callback) {
                this.callback = callback;
                return this;
            }

            /** Builds the configuration. */
            public b_2 a() {
                if (context == null) throw new IllegalArgumentException("context is required");
                if (callback == null) throw new IllegalArgumentException("callback is required");
                return new b_2(context, name, callback);
            }
        }
    }

    private final SQLiteOpenHelper helper;
    private volatile b.y.a.b_2 wrapped;

    public c_2(b_2 configuration) {
        final Callback callback = configuration.callback;
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                callback.onConfigure(wrap(db));
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onDowngrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(wrap(db));
            }
        };
        // One connection only: the invalidation tracker's temporary triggers live on it.
        helper.setWriteAheadLoggingEnabled(false);
    }

    private b.y.a.b_2 wrap(SQLiteDatabase db) {
        b.y.a.b_2 current = wrapped;
        if (current == null || current.getDatabase() != db) {
            current = new b.y.a.b_2(db);
            wrapped = current;
        }
        return current;
    }

    /** Opens the file on first call (create, migrate, open callbacks) and returns it. */
    public b.y.a.b_2 getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }

    public void close() {
        helper.close();
        wrapped = null;
    }
}
