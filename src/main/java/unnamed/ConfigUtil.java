/*
 * Reads a boolean resource, so the value is fixed for each build and is not affected by any
 * preference values.
 */
package unnamed;

import com.selrevan.highschool.R;
import com.selrevan.highschool.WordApplication;

public class ConfigUtil {
    /**
     * The app's daily-word notification switch (res/values/bools.xml).
     */
    public static boolean isEnabled() {
        return WordApplication.context.getResources().getBoolean(R.bool.enable_notification);
    }
}
