/*
 * Sets the main layout and adds MainFragment only on a fresh start, because after recreation the
 * fragment manager restores the fragment on its own.
 */
package com.selrevan.highschool;

import android.os.Bundle;

/**
 * The launcher: holds the home menu fragment.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_lay);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new MainFragment()).commit();
        }
    }
}
