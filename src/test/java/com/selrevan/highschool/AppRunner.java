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
 * host and prints what it shows. Not a test: Surefire runs it only when named with -Dtest.
 */
public class AppRunner extends HostTest {
    @Test
    public void run() throws Exception {
        String link = System.getProperty("link", "");
        Intent intent = link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.selrevan.highschool")
                : new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
        Activity activity = start(intent).get();
        System.out.println("== " + activity.getClass().getSimpleName() + (link.isEmpty() ? "" : " <- " + link));
        print(activity.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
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
