/*
 * Each pattern starts with a delay and then alternates on and off times in milliseconds. A right
 * answer gives 60 ms on; a wrong answer gives 120 ms on, 80 off, 120 on.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

/**
 * A short vibration after a quiz answer: one pulse when right, two when wrong.
 */
public class AnswerFeedback {
    public static void correct(Context context) {
        vibrate(context, new long[] { 0, 60 });
    }

    public static void wrong(Context context) {
        vibrate(context, new long[] { 0, 120, 80, 120 });
    }

    private static void vibrate(Context context, long[] pattern) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // Devices without a vibrator get nothing; the repeat index -1 plays the pattern once.
            vibrator.vibrate(pattern, -1);
        }
    }
}
