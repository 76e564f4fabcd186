/*
 * Checks the splash ad shown after the app was in the background, and the daily word notification.
 * The screens are grid menus opened by deep link. awayFor sends one to the background and moves
 * the saved background time back by the given seconds instead of waiting. returnTo brings the
 * screen forward and reports what it started. The alarm tests read the alarm the app set at start,
 * replay its broadcast, then follow the notification's intent to the word list.
 */
package com.selrevan.highschool;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selrevan.highschool.broadcast.NotificationBroadCast;
import com.selrevan.highschool.model.AppInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.List;

import unnamed.AdManager;
import unnamed.AppConfig;
import unnamed.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What happens while the app is away: the splash ad on return and the daily word notification.
 */
public class BackgroundTest extends HostTest {
    /**
     * The action the notification receiver answers; another action is sent below to show it is
     * ignored.
     */
    private static final String ACTION = "com.selrevan.high.action.sengnotification";

    private static ActivityController<Activity> screen(int listType) throws Exception {
        return start(new Intent(Intent.ACTION_VIEW, Uri.parse("csjhigh://gridview?list_type=" + listType)));
    }

    /** Sends the app to background, then lets the given time pass. */
    private static void awayFor(ActivityController<Activity> screen, int seconds) {
        screen.pause().stop();
        // Stopping the only started screen is what marks the app as gone to the background.
        assertTrue(AdManager.getInstance().isReturnedFromBackground());
        // Moving the stored time back by seconds*1000 ms makes the absence look that long: 31 s
        // passes a 30 s interval, 10 s does not.
        PrefsUtil.putLong("ad_background_time", PrefsUtil.getLong("ad_background_time") - seconds * 1000L);
    }

    private static Intent returnTo(ActivityController<Activity> screen) {
        screen.restart().resume();
        // Null when resuming started nothing, that is, when no ad was due.
        return shadowOf(screen.get()).getNextStartedActivity();
    }

    @Test
    public void theSplashAdShowsOnReturnAfterTheIntervalAndClosesItself() throws Exception {
        ActivityController<Activity> screen = screen(1);
        awayFor(screen, 31);
        Intent next = returnTo(screen);
        assertEquals(FlashAdActivity.class.getName(), next.getComponent().getClassName());
        // The flag is cleared once the return has been handled.
        assertFalse(AdManager.getInstance().isReturnedFromBackground());

        Activity ad = start(next).get();
        assertFalse(ad.isFinishing());
        // Three seconds on the ad's looper are enough for it to finish by itself.
        shadowOf(ad.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void noSplashAdBeforeTheIntervalBetweenScreensOrWithAdsOff() throws Exception {
        ActivityController<Activity> first = screen(1);
        awayFor(first, 10);
        assertNull(returnTo(first));

        ActivityController<Activity> second = screen(2);
        // The second screen is already up when the first stops, so this is a move between screens
        // and the flag stays false.
        first.pause().stop();
        assertFalse(AdManager.getInstance().isReturnedFromBackground());

        // The cached config is replaced with one that has ads off, which keeps the ad away even
        // after 60 s.
        AppInfo adsOff = new AppInfo();
        adsOff.setEnable_ad("false");
        adsOff.setSwitch_bacdground_displaytime("30");
        setStatic(AppConfig.class, "appInfo", adsOff);
        awayFor(second, 60);
        assertNull(returnTo(second));
    }

    private static List<Notification> posted(Application app) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void theDailyAlarmIsSetOnceAndPostsTheWordAfterTheSavedPosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Right after start there is exactly one repeating alarm, at a daily interval.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
        long firstTrigger = alarms.peekNextScheduledAlarm().getTriggerAtMs();
        shadowOf(app.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Running onCreate again must neither add a second alarm nor move the first trigger time.
        app.onCreate();
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(firstTrigger, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        PrefsUtil.putString("show_notification", "true");
        // Saves position 3 under all_name-3, and the posted word is the one after it.
        PrefsUtil.putInt(app, 3, "all_name-3");
        // The alarm's pending intent is replayed directly instead of waiting a day.
        app.sendBroadcast(shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent());
        idle();
        Notification notification = posted(app).get(0);
        assertEquals("adequate", shadowOf(notification).getContentTitle());
        assertEquals("足够的", shadowOf(notification).getContentText());

        WordListActivity list = HostTest.<WordListActivity>start(shadowOf(notification.contentIntent).getSavedIntent()).get();
        // The notification opens the ordered list screen.
        assertEquals("顺序列表", text(list, R.id.title));
        assertEquals(8, list.wordList.size());
    }

    @Test
    public void noNotificationWhenSwitchedOffOrForAnotherAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent alarm = new Intent(app, NotificationBroadCast.class).setAction(ACTION);
        // The notification setting is off by default, so nothing is posted.
        app.sendBroadcast(alarm);
        idle();
        assertEquals(0, posted(app).size());

        PrefsUtil.putString("show_notification", "true");
        // Only the exact action leads to a post.
        app.sendBroadcast(new Intent(app, NotificationBroadCast.class).setAction("com.selrevan.high.action.other"));
        idle();
        assertEquals(0, posted(app).size());

        // with no saved position the list counts as at its start
        app.sendBroadcast(alarm);
        idle();
        assertEquals("absorb", shadowOf(posted(app).get(0)).getContentTitle());
    }
}
