/*
 * Base for the database tests: builds the app's database singleton, runs DAO calls on the database
 * executor and waits for them, records LiveData deliveries by pumping the main looper, and makes
 * sample rows whose fields all derive from the arguments. Subclasses fetch the DAO in a field
 * initialiser, and closeDatabase() resets the singleton after each test so the next one builds its
 * own instance.
 */
package com.lanrero.m80.database;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.database.LocalDataDao;
import app.database.MustSeeVideo;
import app.database.Podcast;
import app.database.PodcastEpisode;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** Shared set-up: the app's database singleton, background DAO calls, LiveData waits, sample rows. */
@RunWith(RobolectricTestRunner.class)
public abstract class DatabaseTestBase {

    /**
     * A void block that may throw, so io can take blocks with no result.
     */
    interface Work {
        void run() throws Exception;
    }

    @After
    public void closeDatabase() throws Exception {
        // Waits for work still queued on the executor, so nothing runs against a closed database.
        AppDatabase.EXECUTOR.submit(() -> { }).get(5, TimeUnit.SECONDS);
        AppDatabase db = AppDatabase.INSTANCE;
        // Clearing the singleton makes the next getInstance call build a new database.
        AppDatabase.INSTANCE = null;
        if (db != null) db.close();
    }

    static LocalDataDao dao() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getDao();
    }

    /** Runs work on the app's database executor (the database refuses the main thread). */
    static <T> T io(Callable<T> work) throws Exception {
        try {
            // Blocks for at most 10 s.
            return AppDatabase.EXECUTOR.submit(work).get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // An Exception thrown by work is rethrown as itself, so tests can catch its own type;
            // an Error such as a failed assertion stays wrapped in the ExecutionException.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    static void io(Work work) throws Exception {
        // Adapts a void block to the Callable form by returning null.
        io(() -> {
            work.run();
            return null;
        });
    }

    /** Observes live on the main thread and keeps every value delivered. */
    static <T> Recorder<T> observe(LiveData<T> live) {
        Recorder<T> recorder = new Recorder<>();
        live.observeForever(recorder);
        return recorder;
    }

    static final class Recorder<T> implements Observer<T> {
        final List<T> values = new ArrayList<>();

        @Override
        public void onChanged(T value) {
            values.add(value);
        }

        /** Pumps the main looper until the latest value matches (at most 5 s), and returns it. */
        T await(Predicate<T> until) throws InterruptedException {
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                // Idling the main looper lets LiveData deliver values posted from the executor.
                shadowOf(Looper.getMainLooper()).idle();
                // Only the latest value is tested, so earlier non-matching deliveries are ignored.
                if (!values.isEmpty() && until.test(values.get(values.size() - 1))) {
                    return values.get(values.size() - 1);
                }
                Thread.sleep(10);
            }
            // fail throws, so the null return is never reached.
            fail("no matching value delivered; got " + values);
            return null;
        }
    }

    static Date day(int n) {
        // One day per n after a fixed epoch-millisecond base; the long factor keeps n * 86 400 000
        // out of int overflow, e.g. day(3) is 1 600 259 200 000.
        return new Date(1_600_000_000_000L + n * 86_400_000L);
    }

    static Podcast podcast(int id, int day) {
        // Position is id * 10; the other fields embed the id, so samples with different arguments
        // never compare equal.
        return new Podcast(id, "/img/p" + id + ".jpg", "message " + id, day(day), "Podcast " + id, id * 10, "text " + id);
    }

    static PodcastEpisode episode(int id, int podcastId, int day) {
        return new PodcastEpisode(id, podcastId, "ep" + id + ".mp3", day(day), "/img/e" + id + ".jpg", "sinopse " + id, "texto " + id, "titulo " + id);
    }

    static MustSeeVideo video(int id, int day) {
        return new MustSeeVideo(day(day), "/img/v" + id + ".jpg", id, "small " + id, "title " + id);
    }

    static DbRadio radio(int id, int position, String name) {
        return new DbRadio(id, position, name, "logo-" + id, "https://stream/" + id, "INNER" + id,
                "now" + id + ".xml", "log" + id + ".xml", "broadcaster" + id, "station" + id, null);
    }
}
