/*
 * Hosts a WebView that opens an http or https address taken from the intent and shows the page's
 * loading progress and title in the activity. Every link clicked in the page is handled inside the
 * same view. Pausing the activity requests transient audio focus; if focus is then fully lost
 * while still paused, the listener requests it again, and onDestroy gives it up. When AppConfig
 * enables it, a banner ad is loaded into banner_ad_lay and loaded again whenever it fails to show.
 * The time from onCreate to finish is reported to Analytics.
 */
package com.selrevan.highschool;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.selrevan.highschool.model.ShareInfo;

import java.util.List;

import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.ThemeManager;
import unnamed.UserInfo;

public class WordWebViewActivity extends BaseActivity {
    private WebView webView;
    AudioManager audioManager;
    /**
     * Set in onPause and cleared in onResume. The focus listener only reacts while it is true.
     */
    boolean paused;
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a permanent AUDIOFOCUS_LOSS during pause triggers a new request; transient
            // losses, or any loss while in the foreground, are ignored.
            if (paused && AudioManager.AUDIOFOCUS_LOSS == focusChange) {
                requestAudioFocus();
            }
        }
    };
    private String url;
    ProgressBar progressBar;
    long startTime;
    String scheme;

    private GMBannerAd bannerAd;
    FrameLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_lay);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        initToolbar();
        initWebView();
        // finish measures the on-screen duration from this value.
        startTime = System.currentTimeMillis();
        loadUrlFromIntent();
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        webView.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.item_color));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the page when the activity comes back from being stopped.
        webView.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        requestAudioFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView and any banner before giving up audio focus.
        webView.destroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        audioManager.abandonAudioFocus(focusListener);
    }

    private void requestAudioFocus() {
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        scheme = intent.getScheme();
        // A data URI takes precedence: its "url" query parameter is used and the "url" extra is
        // ignored.
        if (uri != null) {
            url = uri.getQueryParameter("url");
        } else {
            url = intent.getStringExtra("url");
        }
        // Any other value is never loaded, so the page stays blank.
        if (isWebUrl(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Checks the scheme case-insensitively, so "HTTPS" passes. A "file" scheme, a relative path
     * with no scheme, null or an empty string all fail.
     */
    private static boolean isWebUrl(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String s = Uri.parse(value).getScheme();
        return "http".equalsIgnoreCase(s) || "https".equalsIgnoreCase(s);
    }

    @Override
    public void finish() {
        super.finish();
        long endTime = System.currentTimeMillis();
        // Reported on every call to finish.
        int duration = (int) (endTime - startTime);
        Analytics.onEventValue(getApplicationContext(), "webview_time_duration", duration);
    }

    private void initWebView() {
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.myProgressBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new UrlClient());
        webView.setWebChromeClient(new ChromeClient());
        if (AppConfig.isBannerAdEnabled()) {
            loadBannerAd();
        }
        // 返回键先在网页历史中后退
        webView.setOnKeyListener(new View.OnKeyListener() {

            // Back first steps through the page history. Once there is no history, returning false
            // lets the activity handle back as usual.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (webView.canGoBack()) {
                        webView.goBack(); // 后退
                        return true; // 已处理
                    }
                }
                return false;
            }
        });

    }

    @Override
    protected ShareInfo buildShareInfo() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareFile(UserInfo.getLocalFile("http://data.example/api/resourse/share_pic_high.png"));
        shareInfo.setTitle(getString(R.string.share_tpis));
        shareInfo.setShareText(getString(R.string.share_webview, webView.getUrl(), "https://www.coolapk.com/apk/com.selrevan.highschool"));
        return shareInfo;
    }

    /**
     * Any previous banner is destroyed before a new one is created. Because onAdShowFail calls
     * back into this method, each show failure starts a fresh load.
     */
    private void loadBannerAd() {
        bannerContainer = findViewById(R.id.banner_ad_lay);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = new GMBannerAd(this, "YOUR_BANNER_AD_ID");
        //设置事件回调监听
        bannerAd.setAdBannerListener(bannerListener);
        //构建请求参数
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(370, 50)
                .setRefreshTime(30)
                .setAllowShowCloseBtn(true)
                .build();

        bannerAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {//广告请求成功
                List<GMAdEcpmInfo> list = bannerAd.getMultiBiddingEcpm();//多阶方法
                if (null != list) {
                    for (GMAdEcpmInfo info : list) {
                        Log.e("MainActivity", "多阶+client相关信息 AdNetworkPlatformId" + info.getAdNetworkPlatformId() + "  " + "AdNetworkRitId:" +
                                info.getAdNetworkRitId() + "  ReqBiddingType:" + info.getReqBiddingType() + "  PreEcpm:" + info.getPreEcpm()
                                + "  LevelTag:" + info.getLevelTag() + "  ErrorMsg:" + info.getErrorMsg());
                    }
                }

                // Clears the container before adding the new view, so reloads never stack several
                // banners.
                bannerContainer.removeAllViews();
                if (null != bannerAd) {
                    View bannerView = bannerAd.getBannerView();
                    if (null != bannerView) {//banner添加至control
                        bannerContainer.addView(bannerView);
                    }
                    Logger.e("MainActivity", "adNetworkPlatformId: " + bannerAd.getAdNetworkPlatformId() + "   adNetworkRitId："
                            + bannerAd.getAdNetworkRitId() + "   preEcpm: " + bannerAd.getPreEcpm());
                }
                Log.i("MainActivity", "banner load success ");
                //主动获取广告平台的信息
                if (null != bannerAd) {
                    Log.d("MainActivity", "banner adLoadInfo:" + bannerAd.getAdLoadInfoList().toString());
                }
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                Log.e("MainActivity", "load banner ad error : " + adError.code + ", " + adError.message);
                // On failure the container is emptied, so no stale banner stays visible.
                bannerContainer.removeAllViews();
                //主动获取广告平台的信息
                if (null != bannerAd) {
                    Log.d("MainActivity", "banner adLoadInfo:" + bannerAd.getAdLoadInfoList().toString());
                }
            }
        });
    }

    /**
     * Most callbacks only log; onAdShowFail is the only one that acts.
     */
    GMBannerAdListener bannerListener = new GMBannerAdListener() {

        @Override
        public void onAdOpened() {
            Log.d("MainActivity", "onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            Log.d("MainActivity", "onAdLeftApplication");
        }

        @Override
        public void onAdClosed() {
            Log.d("MainActivity", "onAdClosed");
        }

        @Override
        public void onAdClicked() {
            Log.d("MainActivity", "onAdClicked");
        }

        @Override
        public void onAdShow() {
            Log.d("MainActivity", "onAdShow");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d("MainActivity", "onAdShowFail");
            loadBannerAd();
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Launched with the "csjhigh-intranet" scheme, returning false keeps the options menu from
        // being shown.
        if (!TextUtils.isEmpty(scheme) && scheme.equals("csjhigh-intranet")) {
            return false;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Always returns true, so navigation never leaves this view. http and https links load here,
     * and any other link is silently dropped.
     */
    class UrlClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isWebUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitleText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden. Any lower value shows it again if it was hidden and
            // updates its progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);//开始加载时进度条出现
                }
                progressBar.setProgress(newProgress);//设置进度值
            }
        }
    }
}
