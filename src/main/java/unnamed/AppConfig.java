/*
 * Parses AppInfo from JSON with Gson on first need and caches it in a static field. Every switch
 * calls load() through isReady, so the first switch read triggers the file read. A failed read
 * leaves the field null, so the next call tries the file again. A string flag counts as on only
 * when it is exactly "true".
 */
package unnamed;

import com.google.gson.Gson;
import com.selrevan.highschool.WordApplication;
import com.selrevan.highschool.model.AppInfo;

import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The app's switches, read once from the settings file assets/app_config.json. While the file
 * can't be read, every switch is off.
 */
public class AppConfig {
    private static AppInfo appInfo;

    private static AppInfo load() {
        if (appInfo == null) {
            try (Reader reader = new InputStreamReader(
                    WordApplication.context.getAssets().open("app_config.json"), "UTF-8")) {
                appInfo = new Gson().fromJson(reader, AppInfo.class);
            } catch (Exception e) {
                Analytics.reportError(WordApplication.context, e);
            }
        }
        return appInfo;
    }

    public static boolean isReady() {
        return load() != null;
    }

    public static boolean isAdEnabled() {
        return isReady() && "true".equals(appInfo.getEnable_ad());
    }

    public static boolean isBannerAdEnabled() {
        // The banner switch also needs the general ad switch to be on.
        return isAdEnabled() && "true".equals(appInfo.getEnable_banner_ad());
    }

    /**
     * switch_bacdground_displaytime is the least time in seconds the app must have spent in
     * background before the splash ad shows again.
     */
    public static boolean isAdIntervalPassed(long now, long lastBackgroundTime) {
        if (!isReady()) {
            return false;
        }
        try {
            long seconds = Long.parseLong(appInfo.getSwitch_bacdground_displaytime());
            // For example, a value of "30" gives true when 45000 ms lie between the two times and
            // false for 20000 ms. A non-numeric or unset value gives false.
            return now - lastBackgroundTime >= seconds * 1000;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isHookEnabled() {
        return false;
    }

    public static boolean isOptionalFeatureEnabled() {
        return false;
    }
}
