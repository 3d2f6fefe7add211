/*
 * Keeps one lazily built database for the app, stored in the file Albuns.db, and exposes its DAO.
 * getInstance builds it through buildDatabase, which registers CALLBACK and MIGRATION_1_2 on the
 * builder. The open callback then reaches the DAO on EXECUTOR through the shared INSTANCE field.
 */
package com.lanrero.m80.database;

import android.content.Context;

import b.w.i_2;
import b.w.j_2;

import app.database.LocalDataDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public abstract class AppDatabase extends j_2 {

    /**
     * Volatile so a thread that sees it non-null in getInstance's unlocked read also sees the
     * fully built database.
     */
    public static volatile AppDatabase INSTANCE;
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    // On open, touches the DAO from a background thread.
    public static j_2.b_2 CALLBACK = new j_2.b_2() {

        @Override
        public void c(b.y.a.b_2 db) {
            super.c(db);
            Timber.i("Database open");
            // peekInstance only reads INSTANCE and never builds, so this depends on getInstance
            // having assigned it already.
            EXECUTOR.execute(() -> peekInstance().getDao());
        }
    };

    public static AppDatabase peekInstance() {
        return INSTANCE;
    }

    public static AppDatabase buildDatabase(final Context context) {
        // Only the application context reaches the builder, never the context the caller passed
        // in.
        j_2.a_2 builder = i_2.a(context.getApplicationContext(), AppDatabase.class, "Albuns.db");
        builder.a(CALLBACK);
        builder.b(MIGRATION_1_2);
        builder.e();
        return (AppDatabase) builder.d();
    }

    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = buildDatabase(context);
                }
            }
        }
        return INSTANCE;
    }

    public abstract LocalDataDao getDao();

    /**
     * Moves schema version 1 to 2 by adding five nullable TEXT columns to DbRadio, and existing
     * rows get NULL in each. They are the same last five DbRadio columns that AppDatabase_Impl
     * creates and checks.
     */
    public static final b.w.s.a_2 MIGRATION_1_2 = new b.w.s.a_2(1, 2) {
        @Override
        public void a(b.y.a.b_2 database) {
            database.q("ALTER TABLE DbRadio ADD COLUMN nowPlayingFile TEXT");
            database.q("ALTER TABLE DbRadio ADD COLUMN nowPlayingLogFile TEXT");
            database.q("ALTER TABLE DbRadio ADD COLUMN tritonBroadcasterName TEXT");
            database.q("ALTER TABLE DbRadio ADD COLUMN tritonStationName TEXT");
            database.q("ALTER TABLE DbRadio ADD COLUMN tritonMountName TEXT");
        }
    };

}
