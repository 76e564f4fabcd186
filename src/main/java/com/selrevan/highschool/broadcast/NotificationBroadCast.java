/*
 * Handles one broadcast action. When a config flag and the stored show_notification preference are
 * both on, it takes the word in list "3" just after the stored study index and posts it as a
 * notification. Each failed check returns without posting anything.
 */
package com.selrevan.highschool.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrevan.highschool.model.Word;

import unnamed.ConfigUtil;
import unnamed.NotificationUtil;
import unnamed.PrefsUtil;
import unnamed.WordDatabase;

public class NotificationBroadCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!action.equals("com.selrevan.high.action.sengnotification")) {
            return;
        }
        boolean enable = ConfigUtil.isEnabled();
        boolean openstatus = PrefsUtil.isEnabled(PrefsUtil.getString("show_notification"));
        if (!(enable && openstatus)) {
            return;
        }
        int study = PrefsUtil.getInt(context, "all_name-3");
        // -1 或 0 时按 1 处理
        if (study == -1 || study == 0) {
            study = 1;
        }
        // For example, a stored 5 gives id 6, while a stored 0 or -1 gives id 2.
        Word word = WordDatabase.getInstance().getWordByIdAndList(study + 1,"3");
        if (word == null) {
            return;
        }

        NotificationUtil.showNotification(context, word);
    }
}
