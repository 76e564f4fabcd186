/*
 * Wraps the link in an ACTION_VIEW intent. A context that is not an activity gets
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from outside one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app link; the manifest maps each csjhigh:// host to its screen. A link that no screen
 * takes throws ActivityNotFoundException to the caller.
 */
public class UrlRouter {
    public static void route(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
