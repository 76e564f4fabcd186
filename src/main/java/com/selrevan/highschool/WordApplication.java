/*
 * Runs once per process start, on the main thread. It stores the application context in a static
 * field for helpers that have no context of their own and registers the foreground counter. It
 * then builds the word database from assets if it does not exist yet and sets up the daily-word
 * alarm.
 */
package com.selrevan.highschool;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.selrevan.highschool.broadcast.NotificationBroadCast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import unnamed.Analytics;
import unnamed.UserInfo;

public class WordApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(UserInfo.FOREGROUND_COUNTER);
        prepareDatabase();
        scheduleDailyWord();
    }

    /**
     * On first start, builds the word database from assets/highschool.sql, whose statements each
     * end with ';' at the end of a line. It is built beside the real file and moved there once
     * complete, so a failed build is tried again on the next start.
     */
    private void prepareDatabase() {
        File file = getDatabasePath("highschool.db");
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        File building = new File(file.getPath() + ".building");
        // Deletes what is left of an earlier build that stopped part way, so statements are not
        // applied a second time on top of it.
        building.delete();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(building, null);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("highschool.sql"), "UTF-8"))) {
            StringBuilder sql = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                sql.append(line).append('\n');
                // A statement ends only where a line ends with ';', so a statement spanning
                // several lines is joined with its newlines. Any text after the last such line is
                // never run.
                if (line.endsWith(";")) {
                    database.execSQL(sql.toString());
                    sql.setLength(0);
                }
            }
            database.close();
            building.renameTo(file);
        } catch (Exception e) {
            database.close();
            Analytics.reportError(this, e);
        }
    }

    /**
     * Sets the daily-word alarm, inexact, once a day; a start that finds it already set leaves it.
     */
    private void scheduleDailyWord() {
        Intent intent = new Intent(this, NotificationBroadCast.class);
        intent.setAction("com.selrevan.high.action.sengnotification");
        // The lookup matches on request code 0 plus the intent's action and component. Changing
        // any of these makes the next start set a second alarm.
        if (PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
            return;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first trigger comes one day after setup. RTC does not wake the device, so the
        // broadcast waits until the device is awake.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
