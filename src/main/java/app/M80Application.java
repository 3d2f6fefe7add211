package app;

import android.app.Application;

import app.database.ContentRepository;

import timber.log.Timber;

/**
 * Starts the content repository, which opens the database, syncs content and polls what is
 * playing.
 */
public class M80Application extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        ContentRepository.initialize(this);
    }
}
