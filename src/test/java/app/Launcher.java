package app;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app in Robolectric (the host) with the content server stand-in, walks the home feed,
 * play and like, a podcast's episodes and the podcast grid, and prints and screenshots each
 * screen: mvn -q test-compile exec:java -Dexec.mainClass=app.Launcher
 */
public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "launch session done" : "launch session FAILED");
        // Robolectric leaves a non-daemon main thread behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
