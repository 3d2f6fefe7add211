// Stand-in for the crash-reporting service's client (Firebase Crashlytics). There is no
// service here: it keeps the custom keys and recorded exceptions it gets (readable below) and logs
// each with android.util.Log.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "CrashReporter";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /** Custom keys set with a string value, in the order first set. */
    public final Map<String, String> stringKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Custom keys set with an int value, in the order first set. */
    public final Map<String, Integer> intKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Recorded (non-fatal) exceptions, oldest first. */
    public final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());

    /** The shared instance. */
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Sets a custom key to a string value. */
    public void setCustomKey(String key, String value) {
        stringKeys.put(key, value);
        Log.i(TAG, "key " + key + " = " + value);
    }

    /** Sets a custom key to an int value. */
    public void setCustomKey(String key, int value) {
        intKeys.put(key, value);
        Log.i(TAG, "key " + key + " = " + value);
    }

    /** Records a non-fatal exception. */
    public void recordException(Throwable throwable) {
        exceptions.add(throwable);
        Log.w(TAG, "recorded exception", throwable);
    }
}
