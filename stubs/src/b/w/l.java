// Stand-in for the Room runtime's RoomOpenHelper (shortened name b.w.l): the open-helper callback
// that creates the schema, upgrades it through the configured migrations (validating after), falls
// back to dropping and re-creating the tables when allowed, and checks the identity hash stored in
// room_master_table on open. l.a_2 is the generated delegate, l.b_2 a validation result.
package b.w;

import android.database.Cursor;

import java.util.List;

public class l extends b.y.a.c_2.Callback {
    private static final String MASTER_TABLE = "room_master_table";

    private final b.w.a_2 configuration;
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public l(b.w.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(b.y.a.b_2 db) {
        delegate.a(db);
        delegate.c(db);
    }

    @Override
    public void onUpgrade(b.y.a.b_2 db, int oldVersion, int newVersion) {
        migrate(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(b.y.a.b_2 db, int oldVersion, int newVersion) {
        migrate(db, oldVersion, newVersion);
    }

    private void migrate(b.y.a.b_2 db, int from, int to) {
        List<b.w.s.a_2> path = configuration == null ? null : configuration.findMigrationPath(from, to);
        if (path != null) {
            delegate.e(db);
            for (b.w.s.a_2 migration : path) {
                migration.a(db);
            }
            delegate.f(db);
            b_2 result = delegate.g(db);
            if (!result.valid) {
                throw new IllegalStateException("The migrations did not produce the expected schema: " + result.message);
            }
            writeIdentityHash(db);
        } else if (configuration != null && configuration.fallbackToDestructiveMigration) {
            delegate.b(db);
            delegate.a(db);
        } else {
            throw new IllegalStateException("No migration path from version " + from + " to " + to
                    + ", and the builder did not allow dropping the tables.");
        }
    }

    @Override
    public void onOpen(b.y.a.b_2 db) {
        if (hasMasterTable(db)) {
            String stored = null;
            try (Cursor c = db.query("SELECT identity_hash FROM " + MASTER_TABLE + " WHERE id = 42 LIMIT 1")) {
                if (c.moveToFirst()) stored = c.getString(0);
            }
            if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
                throw new IllegalStateException("The file's schema identity hash " + stored + " is not this schema's ("
                        + identityHash + "): a schema change needs a new version number and a migration.");
            }
        } else {
            b_2 result = delegate.g(db);
            if (!result.valid) {
                throw new IllegalStateException("The file's schema does not match: " + result.message);
            }
            delegate.f(db);
            writeIdentityHash(db);
        }
        delegate.d(db);
    }

    private static boolean hasMasterTable(b.y.a.b_2 db) {
        try (Cursor c = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", MASTER_TABLE)) {
            return c.moveToFirst();
        }
    }

    private void writeIdentityHash(b.y.a.b_2 db) {
        db.q("CREATE TABLE IF NOT EXISTS " + MASTER_TABLE + " (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.getDatabase().execSQL("INSERT OR REPLACE INTO " + MASTER_TABLE + " (id,identity_hash) VALUES(42, ?)", new Object[] {identityHash});
    }

    /** Schema steps of one database version, implemented by the generated database. */
    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        /** Creates every table and writes the identity hash. */
        public abstract void a(b.y.a.b_2 db);

        /** Drops every table. */
        public abstract void b(b.y.a.b_2 db);

        /** After the tables were created. */
        public abstract void c(b.y.a.b_2 db);

        /** When the file has been opened. */
        public abstract void d(b.y.a.b_2 db);

        /** Before the migrations run. */
        public abstract void e(b.y.a.b_2 db);

        /** After the migrations ran. */
        public abstract void f(b.y.a.b_2 db);

        /** Compares the schema on disk with the expected one. */
        public abstract b_2 g(b.y.a.b_2 db);
    }

    /** Validation result: valid, or the message describing the first mismatch. */
    public static class b_2 {
        public final boolean valid;
        public final String message;

        public b_2(boolean valid, String message) {
            this.valid = valid;
            this.message = message;
        }
    }
}
