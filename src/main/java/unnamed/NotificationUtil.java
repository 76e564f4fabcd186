/*
 * Posts one notification whose title is the word's English and whose text is its Chinese. It
 * always uses the same id, so each new daily word replaces the previous one.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.selrevan.highschool.R;
import com.selrevan.highschool.WordListActivity;
import com.selrevan.highschool.model.Word;

public class NotificationUtil {
    private static final String CHANNEL_ID = "daily_word";
    private static final int NOTIFICATION_ID = 1;

    /**
     * Posts the daily word; tapping it opens the grade-3 word list.
     */
    public static void showNotification(Context context, Word word) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later drop notifications that have no channel. Creating a channel that
            // already exists is allowed, so this runs on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "每日单词", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, WordListActivity.class);
        intent.putExtra("nitification", true);
        intent.putExtra("gaozhongtype", "3");
        // NEW_TASK is needed because the context passed in may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0, FLAG_UPDATE_CURRENT refreshes the extras of any existing pending
        // intent. setAutoCancel removes the notification once it is tapped.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_index)
                .setContentTitle(word.getEnglish())
                .setContentText(word.getChinese())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
