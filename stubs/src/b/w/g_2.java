// Stand-in for the Room runtime's InvalidationTracker (shortened name b.w.g_2). On open it puts
// temporary triggers on every known table that flag the table in a temporary log table, so
// writes done by ON DELETE CASCADE are seen too. When the outermost transaction ends (j_2.g())
// the flags of committed writes are read and cleared, and the live queries reading a flagged
// table run again. Temporary objects belong to one connection: the open helper keeps a single one.
package b.w;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.lifecycle.LiveData;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class g_2 {
    private static final String TAG = "InvalidationTracker";
    private static final String LOG_TABLE = "invalidation_tracker_log";
    private static final String[] OPERATIONS = {"INSERT", "UPDATE", "DELETE"};

    /** Runs the live queries off the main thread. */
    private static final ExecutorService QUERY_EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "live-query");
        thread.setDaemon(true);
        return thread;
    });

    private final j_2 database;
    private final String[] tableNames;
    private final Map<String, String> shadowTables;
    private final Map<String, Set<String>> viewTables;
    private final Set<LiveQuery<?>> activeQueries = new CopyOnWriteArraySet<>();
    private volatile b.y.a.b_2 attached;

    public g_2(j_2 database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames.clone();
        this.shadowTables = shadowTables;
        this.viewTables = viewTables;
    }

    /**
     * A LiveData that, while observed, runs compute off the main thread and posts its result, and
     * runs it again after each committed write to one of tables. inTransaction only tells that
     * compute opens a transaction of its own.
     */
    public <T> LiveData<T> d(String[] tables, boolean inTransaction, Callable<T> compute) {
        Set<String> watched = new HashSet<>();
        for (String table : tables) {
            String key = table.toLowerCase(Locale.US);
            watched.add(key);
            Set<String> underViews = viewTables.get(table);
            if (underViews != null) {
                for (String t : underViews) watched.add(t.toLowerCase(Locale.US));
            }
            String content = shadowTables.get(table);
            if (content != null) watched.add(content.toLowerCase(Locale.US));
        }
        return new LiveQuery<>(watched, compute);
    }

    /** Creates the log table and triggers on the connection just opened. */
    synchronized void attach(b.y.a.b_2 db) {
        SQLiteDatabase sql = db.getDatabase();
        sql.execSQL("CREATE TEMP TABLE IF NOT EXISTS " + LOG_TABLE
                + " (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        sql.execSQL("UPDATE " + LOG_TABLE + " SET invalidated = 0");
        for (int id = 0; id < tableNames.length; id++) {
            if (!tableExists(sql, tableNames[id])) continue;
            sql.execSQL("INSERT OR IGNORE INTO " + LOG_TABLE + " (table_id, invalidated) VALUES (" + id + ", 0)");
            for (String operation : OPERATIONS) {
                sql.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `invalidation_tracker_" + id + "_" + operation
                        + "` AFTER " + operation + " ON `main`.`" + tableNames[id].replace("`", "``") + "` BEGIN UPDATE "
                        + LOG_TABLE + " SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END");
            }
        }
        attached = db;
    }

    synchronized void detach() {
        attached = null;
        activeQueries.clear();
    }

    private static boolean tableExists(SQLiteDatabase sql, String table) {
        try (Cursor c = sql.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] {table})) {
            return c.moveToFirst();
        }
    }

    /** Reads and clears the flags of committed writes, then re-runs the live queries they concern. */
    void refresh() {
        b.y.a.b_2 db = attached;
        if (db == null || activeQueries.isEmpty()) return;
        Set<String> changed = new HashSet<>();
        try {
            SQLiteDatabase sql = db.getDatabase();
            sql.beginTransaction();
            try {
                try (Cursor c = sql.rawQuery("SELECT table_id FROM " + LOG_TABLE + " WHERE invalidated = 1", null)) {
                    while (c.moveToNext()) {
                        int id = c.getInt(0);
                        if (id >= 0 && id < tableNames.length) changed.add(tableNames[id].toLowerCase(Locale.US));
                    }
                }
                if (!changed.isEmpty()) sql.execSQL("UPDATE " + LOG_TABLE + " SET invalidated = 0 WHERE invalidated = 1");
                sql.setTransactionSuccessful();
            } finally {
                sql.endTransaction();
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "Could not read the invalidation log", e);
            return;
        }
        if (changed.isEmpty()) return;
        for (LiveQuery<?> query : activeQueries) {
            for (String table : query.tables) {
                if (changed.contains(table)) {
                    query.invalidate();
                    break;
                }
            }
        }
    }

    /** Live query: computes while active, again on invalidation; one computation at a time. */
    private final class LiveQuery<T> extends LiveData<T> {
        final Set<String> tables;
        private final Callable<T> compute;
        private final AtomicBoolean dirty = new AtomicBoolean(true);
        private final AtomicBoolean running = new AtomicBoolean(false);
        private volatile boolean isActive;

        LiveQuery(Set<String> tables, Callable<T> compute) {
            this.tables = tables;
            this.compute = compute;
        }

        @Override
        protected void onActive() {
            isActive = true;
            activeQueries.add(this);
            schedule();
        }

        @Override
        protected void onInactive() {
            isActive = false;
            activeQueries.remove(this);
            // Writes are not followed while inactive: compute again when observed again.
            dirty.set(true);
        }

        void invalidate() {
            dirty.set(true);
            schedule();
        }

        private void schedule() {
            if (isActive && running.compareAndSet(false, true)) {
                QUERY_EXECUTOR.execute(this::run);
            }
        }

        private void run() {
            try {
                while (isActive && !database.isClosed() && dirty.getAndSet(false)) {
                    T value;
                    try {
                        value = compute.call();
                    } catch (Exception e) {
                        throw new RuntimeException("A live query failed", e);
                    }
                    postValue(value);
                }
            } finally {
                running.set(false);
            }
            // An invalidation that came while finishing: run again.
            if (isActive && dirty.get() && !database.isClosed()) schedule();
        }
    }
}
