/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which no package registry serves: only the members
 * that WordWebViewActivity calls. The answer to a banner request.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdLoadCallback {
    void onAdLoaded();

    void onAdFailedToLoad(AdError adError);
}
