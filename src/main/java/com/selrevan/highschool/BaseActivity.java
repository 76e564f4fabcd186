/*
 * Base screen for the app's activities: it sets up the shared toolbar and title, re-applies the
 * current theme, serves a common menu (search, back, share), and shows a full-screen ad after the
 * app returns from the background. onStop marks the background state and saves the time only when
 * the whole app leaves the foreground. The next onResume reads that mark, clears it, and then
 * checks the saved time against the ad interval before starting FlashAdActivity. Subclasses call
 * initToolbar after setContentView and before setTitleText, because the title and toolbar views
 * are only looked up there.
 */
package com.selrevan.highschool;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import com.selrevan.highschool.model.ShareInfo;
import com.selrevan.highschool.view.ShareDialog;

import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.PageStats;
import unnamed.PrefsUtil;
import unnamed.ThemeManager;
import unnamed.UserInfo;

public class BaseActivity extends AppCompatActivity {
    /**
     * toolbar and titleView stay null until initToolbar runs; applyTheme checks for null,
     * setTitleText does not.
     */
    Toolbar toolbar;
    TextView titleView;
    AdManager adManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResume and onStop both use adManager, so subclasses must call super.onCreate.
        adManager = AdManager.getInstance();
    }

    protected void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title);
        setSupportActionBar(toolbar);
        // The back icon id goes through ThemeManager, which returns the drawable id to use for the
        // current theme.
        int resId = ThemeManager.getInstance().getDrawableId(R.drawable.icon_back);
        toolbar.setNavigationIcon(resId);
        // The built-in action bar title is hidden because the text is shown in the layout's own
        // title view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat on; older devices keep an opaque status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Called on every onResume, so a theme changed on another screen shows up when the user comes
     * back here.
     */
    protected void applyTheme() {
        if (toolbar != null) {
            int resId = ThemeManager.getInstance().getDrawableId(R.drawable.title_bg);
            toolbar.setBackgroundResource(resId);
        }

        if (titleView != null) {
            int color = ThemeManager.getInstance().getColor(this, R.color.title_text_color);
            titleView.setTextColor(color);
        }
    }

    /**
     * Throws NullPointerException if initToolbar has not run first.
     */
    protected void setTitleText(String text) {
        titleView.setText(text);
    }

    protected void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.common_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.ab_search:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                Analytics.onEvent(this, "word_search");
                break;
            // The toolbar navigation icon arrives as android.R.id.home and closes this screen.
            case android.R.id.home :
                finish();
                break;
            case R.id.share :
                showShareDialog();
                break;
        }
        // Handled items still fall through to super, so the return value is always the
        // superclass's.
        return super.onOptionsItemSelected(item);
    }

    protected void showShareDialog() {
        ShareInfo shareInfo = buildShareInfo();

        ShareDialog.Builder shareBuilder = new ShareDialog.Builder(this);
        shareBuilder.setShareInfo(shareInfo).show();
    }

    /**
     * Screens can override this; a WordWebViewActivity gets an image and title here but no share
     * text.
     */
    protected ShareInfo buildShareInfo() {
        ShareInfo shareInfo = new ShareInfo();
        //设置分享的图片
        String picPath = "http://data.example/api/resourse/share_pic_high.png";
        // The image attached to the share is the local file that UserInfo resolves for this path.
        shareInfo.setShareFile(UserInfo.getLocalFile(picPath));
        //设置分享的内容
        if (!(this instanceof WordWebViewActivity)) {
            String shareurl = "https://www.coolapk.com/apk/com.selrevan.highschool";
            String text = getString(R.string.share_common, shareurl);
            shareInfo.setShareText(text);
        }

        //设置分享标题
        String title = getResources().getString(R.string.share_tpis);
        shareInfo.setTitle(title);

        return shareInfo;
    }

    @Override
    protected void onResume() {
        super.onResume();

        PageStats.onResume(this);
        applyTheme();

        //从后台回到前台时，按需显示开屏广告
        if (adManager.isReturnedFromBackground()) {
            adManager.clearBackgroundFlag();
            if (AppConfig.isAdEnabled()) {
                Analytics.onEvent(WordApplication.context, "show_flash_ad");
                showFlashAdIfNeeded();
            }
        }
    }

    private void showFlashAdIfNeeded() {
        long currentTime = System.currentTimeMillis();
        // The time saved in onStop is passed to AppConfig with the current time to decide whether
        // enough time has passed to show the ad again.
        long limitTime = PrefsUtil.getLong("ad_background_time");
        boolean beyondTime = AppConfig.isAdIntervalPassed(currentTime, limitTime);
        if (beyondTime && AppConfig.isAdEnabled()) {
            Intent intent = new Intent(this, FlashAdActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStats.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop also runs when moving between this app's own screens; the foreground check limits
        // this to the app as a whole going to the background.
        if (!UserInfo.isForeground(this)) {
            Analytics.onEvent(WordApplication.context, "app_to_background");
            adManager.markBackground();
            PrefsUtil.putLong("ad_background_time", System.currentTimeMillis());
        }
    }
}
