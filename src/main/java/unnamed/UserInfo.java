/*
 * Static helpers with no instance. The foreground test reads a counter that the lifecycle
 * callbacks raise in onActivityStarted and lower in onActivityStopped, so it is true while at
 * least one screen is visible. The user id is kept as a preference string, and the picture path is
 * built inside the app's cache directory.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrevan.highschool.WordApplication;

import java.io.File;
import java.util.UUID;

/**
 * Facts about this install: its user id, its app and version name, whether a screen of it is in
 * front, and where a downloaded picture is kept.
 */
public class UserInfo {
    /**
     * Changed only by the lifecycle callbacks on the main thread. Because it counts started
     * screens, moving from one screen to the next briefly reads 2 instead of dropping to 0.
     */
    private static int startedActivities;

    /**
     * Counts the app's started screens; WordApplication registers it.
     */
    public static final Application.ActivityLifecycleCallbacks FOREGROUND_COUNTER = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static boolean isForeground(Context context) {
        return startedActivities > 0;
    }

    /**
     * The file in the app's cache that holds the picture of this url.
     */
    public static String getLocalFile(String url) {
        // Only the url's last path segment names the file, so two urls ending in the same name
        // share one file. For example, a url ending in /a/pic.jpg gives pic.jpg in the cache
        // directory.
        return new File(WordApplication.context.getCacheDir(), Uri.parse(url).getLastPathSegment()).getAbsolutePath();
    }

    /**
     * A random id made on first use and kept in the preferences.
     */
    public static String getUserId(Context context) {
        String userId = PrefsUtil.getString("user_id");
        // An empty stored id is replaced just like a missing one.
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString();
            PrefsUtil.putString("user_id", userId);
        }
        return userId;
    }

    /**
     * The package and version name, for example "com.selrevan.highschool_1.0".
     */
    public static String getSenceSuffix(Context context) {
        try {
            return context.getPackageName() + "_"
                    + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info can't be found, the result is the package name alone, with no
            // underscore.
            return context.getPackageName();
        }
    }
}
