/*
 * Keeps one shared resume time, so a logged duration is right only when each screen's onPause
 * follows its own onResume. Durations are in milliseconds.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Time spent on each screen, from onResume to onPause, written to the log like Analytics.
 */
public class PageStats {
    private static long resumeTime;

    public static void onResume(Activity activity) {
        resumeTime = System.currentTimeMillis();
    }

    public static void onPause(Activity activity) {
        Log.i("Analytics", "page " + activity.getClass().getSimpleName() + " = "
                + (System.currentTimeMillis() - resumeTime));
    }
}
