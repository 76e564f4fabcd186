/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which no package registry serves: only the members
 * that WordWebViewActivity calls. The reason an ad failed to load.
 */
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
