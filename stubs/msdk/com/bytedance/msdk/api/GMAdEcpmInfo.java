/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which no package registry serves: only the members
 * that WordWebViewActivity calls. The bidding facts of one ad source.
 */
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private String adNetworkPlatformId;
    private String adNetworkRitId;
    private String preEcpm;

    public GMAdEcpmInfo(String adNetworkPlatformId, String adNetworkRitId, String preEcpm) {
        this.adNetworkPlatformId = adNetworkPlatformId;
        this.adNetworkRitId = adNetworkRitId;
        this.preEcpm = preEcpm;
    }

    public String getAdNetworkPlatformId() {
        return adNetworkPlatformId;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    /**
     * Fixed here and in getLevelTag and getErrorMsg, whereas the SDK reports each ad source's own
     * values.
     */
    public int getReqBiddingType() {
        return 0;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getLevelTag() {
        return "";
    }

    public String getErrorMsg() {
        return "";
    }
}
