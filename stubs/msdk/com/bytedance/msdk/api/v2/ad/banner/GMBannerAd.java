/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which no package registry serves: only the members
 * that WordWebViewActivity calls. No ad network is asked: loadAd answers onAdLoaded at once with a
 * plain placeholder banner of the slot's size.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import java.util.ArrayList;
import java.util.List;

public class GMBannerAd {
    private Activity activity;
    private String adUnitId;
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 224, 130));
        float density = activity.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (slot.getHeight() * density)));
        bannerView = view;
        callback.onAdLoaded();
        if (listener != null) {
            // onAdShow fires inside loadAd, before any layout holds the banner view; the SDK
            // reports a show only once the banner is displayed.
            listener.onAdShow();
        }
    }

    /** Releases the banner: the ad holds the activity, its listener and its view no longer. */
    public void destroy() {
        activity = null;
        listener = null;
        bannerView = null;
    }

    public View getBannerView() {
        return bannerView;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        List<GMAdEcpmInfo> list = new ArrayList<GMAdEcpmInfo>();
        list.add(new GMAdEcpmInfo(getAdNetworkPlatformId(), getAdNetworkRitId(), getPreEcpm()));
        return list;
    }

    public String getAdNetworkPlatformId() {
        return "stand-in";
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /**
     * Fixed at "0", whereas the SDK gives the loaded source's price.
     */
    public String getPreEcpm() {
        return "0";
    }

    public List<String> getAdLoadInfoList() {
        List<String> list = new ArrayList<String>();
        list.add(getAdNetworkPlatformId() + ":" + adUnitId);
        return list;
    }
}
