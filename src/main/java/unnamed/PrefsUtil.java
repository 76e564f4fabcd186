/*
 * Every accessor opens the private "highschool" preference file. The string and long accessors
 * always use the application context, while getInt and putInt take a context from the caller.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevan.highschool.WordApplication;

/**
 * The app's one preference store. Switches are kept as the text "true" or "false"; positions
 * read -1 while unset.
 */
public class PrefsUtil {
    private static final String NAME = "highschool";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs(WordApplication.context).getString(key, null);
    }

    public static void putString(String key, String value) {
        // apply() writes in the background, so the new value can be read at once but may not yet
        // be on disk.
        prefs(WordApplication.context).edit().putString(key, value).apply();
    }

    public static boolean isEnabled(String value) {
        return "true".equals(value);
    }

    public static long getLong(String key) {
        // An unset long reads 0, unlike an unset int.
        return prefs(WordApplication.context).getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        prefs(WordApplication.context).edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }

    /**
     * In this signature the value comes before the key.
     */
    public static void putInt(Context context, int value, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
