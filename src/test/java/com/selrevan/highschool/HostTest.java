/*
 * Base for all host tests. It runs under Robolectric, resets the app's static singletons before
 * each test, and starts activities by resolving an intent against the manifest, as the system
 * would. The shared helpers set a private static field by reflection, drain the main looper and
 * read a TextView's text.
 */
package com.selrevan.highschool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

import unnamed.AdManager;
import unnamed.AppConfig;
import unnamed.SpeechPlayer;
import unnamed.UserInfo;
import unnamed.WordDatabase;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts screens the way the host does (from the manifest) on a fresh app and database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    @Before
    public void freshApp() throws Exception {
        // The app's singletons outlive one test's Application in this JVM.
        setStatic(WordDatabase.class, "instance", null);
        setStatic(SpeechPlayer.class, "instance", null);
        setStatic(AdManager.class, "instance", null);
        // Reset to zero so a count left by a previous test does not carry over.
        setStatic(UserInfo.class, "startedActivities", 0);
        setStatic(AppConfig.class, "appInfo", null);
        // AsyncTasks run at once; their results arrive when the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Reaches private fields too; a value of the wrong type makes set throw.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
        // Resolves through the manifest's intent filters. If no activity matches, info is null and
        // the next line throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(info.activityInfo.name);
        // setup drives create, start, post-create, resume and visible in one call.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Runs work posted during start-up so the screen is filled before the caller checks it.
        idle();
        return controller;
    }

    static <T extends Activity> T open(String link) throws Exception {
        return HostTest.<T>start(new Intent(Intent.ACTION_VIEW, Uri.parse(link))).get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
