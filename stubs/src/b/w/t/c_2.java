// Stand-in for the Room runtime's DBUtil (shortened name b.w.t.c_2): running a query, and dropping
// the full-text-search content-sync triggers after a migration.
package b.w.t;

import android.database.Cursor;
import android.os.CancellationSignal;

import b.w.j_2;
import b.w.m;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private c_2() {
    }

    /** Drops every trigger named room_fts_content_sync_*. */
    public static void a(b.y.a.b_2 db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger' AND name LIKE 'room_fts_content_sync_%'")) {
            while (c.moveToNext()) triggers.add(c.getString(0));
        }
        for (String trigger : triggers) {
            db.q("DROP TRIGGER IF EXISTS `" + trigger.replace("`", "``") + "`");
        }
    }

    /** Runs query on db. The cursor is read lazily; maybeCopy changes nothing here. */
    public static Cursor c(j_2 db, m query, boolean maybeCopy, CancellationSignal signal) {
        return db.query(query, signal);
    }
}
