/*
 * Each method writes one log line under the tag "Analytics". Events go at info level, with their
 * value when one is given; errors go at error level with their stack trace.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Usage events and caught errors, written to the log.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEventValue(Context context, String eventId, int value) {
        Log.i(TAG, "event " + eventId + " = " + value);
    }

    public static void reportError(Context context, Throwable error) {
        Log.e(TAG, "error", error);
    }
}
