package k.a;

import android.util.Log;

/**
 * Stand-in for a logging facade under the shortened name k.a.a_2: hands each message on to
 * android.util.Log under one tag. a: debug with format arguments, b: error message, c: error
 * with its throwable, e: info.
 */
public final class a_2 {

    public static final String TAG = "M80";

    private a_2() {
    }

    public static void a(String message, Object... args) {
        Log.d(TAG, args.length == 0 ? message : String.format(message, args));
    }

    public static void b(String message) {
        Log.e(TAG, message);
    }

    public static void c(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void e(String message) {
        Log.i(TAG, message);
    }
}
