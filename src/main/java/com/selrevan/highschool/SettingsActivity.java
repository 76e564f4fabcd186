/*
 * Each switch is read and written through PrefsUtil under the key passed to bindSwitch. There is
 * no save step: the stored value changes as soon as the switch is flipped.
 */
package com.selrevan.highschool;

import android.os.Bundle;
import android.widget.CompoundButton;

import unnamed.PrefsUtil;

/**
 * Two switches, kept as "true" or "false" under their preference keys: the daily-word
 * notification and the quizzes' auto-advance.
 */
public class SettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_lay);
        initToolbar();
        setTitleText("设置");
        bindSwitch(R.id.show_notification, "show_notification");
        bindSwitch(R.id.word_test_auto, "word_test_auto");
    }

    private void bindSwitch(int viewId, final String key) {
        CompoundButton button = findViewById(viewId);
        // setChecked runs before the listener is attached, so loading the stored state does not
        // write it back. An unset key reads null and shows the switch off.
        button.setChecked(PrefsUtil.isEnabled(PrefsUtil.getString(key)));
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsUtil.putString(key, String.valueOf(isChecked));
            }
        });
    }
}
