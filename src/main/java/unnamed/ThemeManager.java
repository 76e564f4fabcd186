/*
 * A single instance created eagerly. getColor resolves a colour resource through ContextCompat,
 * and getDrawableId returns the id it was given unchanged.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * The screens' colours and drawables. The app has one theme, so each resource stands for itself.
 */
public class ThemeManager {
    private static final ThemeManager instance = new ThemeManager();

    public static ThemeManager getInstance() {
        return instance;
    }

    public int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public int getDrawableId(int drawableRes) {
        return drawableRes;
    }
}
