/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which no package registry serves: only the members
 * that WordWebViewActivity calls. This one writes to the Android log.
 */
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
