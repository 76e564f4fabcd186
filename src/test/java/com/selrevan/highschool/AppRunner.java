/*
 * Starts one screen in the emulated host, can type into fields and tap a view, then prints the
 * visible text and the last toast to standard output. run builds the intent and brings the
 * activity up through HostTest.start. It then applies the type and tap properties in that order
 * and walks the window's view tree with print.
 */
package com.selrevan.highschool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: opens the launcher, or the screen of -Dlink=csjhigh://..., in the
 * host and prints what it shows. -Dtype=viewId=text,... fills text fields and -Dtap=viewId taps a
 * view, as a user would, then waits up to ten seconds for a toast. Not a test: Surefire runs it
 * only when named with -Dtest.
 */
public class AppRunner extends HostTest {
    @Test
    public void run() throws Exception {
        String link = System.getProperty("link", "");
        // An empty link means the launcher entry of the app's package; any other link is resolved
        // as a tapped deep link.
        Intent intent = link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.selrevan.highschool")
                : new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
        Activity activity = start(intent).get();
        // Each comma-separated pair is split at its first '=', so "title=abc" puts abc into the
        // view whose id name is title. A pair with no '=' or a leading one (eq <= 0) is skipped,
        // and so is the single empty entry an empty property gives.
        for (String field : System.getProperty("type", "").split(",")) {
            int eq = field.indexOf('=');
            if (eq > 0) {
                ((TextView) activity.findViewById(id(activity, field.substring(0, eq)))).setText(field.substring(eq + 1));
            }
        }
        String tap = System.getProperty("tap", "");
        if (!tap.isEmpty()) {
            activity.findViewById(id(activity, tap)).performClick();
            // 200 rounds of 50 ms make the ten-second limit. Each round runs posted main-looper
            // work, so a toast from an answer on another thread can appear.
            for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(50);
                idle();
            }
        }
        System.out.println("== " + activity.getClass().getSimpleName() + (link.isEmpty() ? "" : " <- " + link));
        print(activity.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static int id(Activity activity, String name) {
        // Returns 0 when no id has that name, and findViewById then finds nothing.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
