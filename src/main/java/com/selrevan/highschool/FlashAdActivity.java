/*
 * Shows the flash_ad_lay layout, then finishes itself three seconds later. The Handler is created
 * on the main thread in onCreate, so the delayed finish runs there.
 */
package com.selrevan.highschool;

import android.os.Bundle;
import android.os.Handler;

/**
 * The splash ad shown when the app returns from background; it closes itself after three seconds.
 */
public class FlashAdActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flash_ad_lay);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);
    }
}
