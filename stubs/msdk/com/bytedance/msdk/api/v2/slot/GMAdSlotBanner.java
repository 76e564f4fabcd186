/*
 * Stand-in for the ad SDK (com.bytedance.msdk), which no package registry serves: only the members
 * that WordWebViewActivity calls. The size of a requested banner, in dp.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    int width;
    int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private GMAdSlotBanner slot = new GMAdSlotBanner();

        /**
         * The argument is ignored here, as it is in setRefreshTime and setAllowShowCloseBtn,
         * whereas the SDK's builder keeps each setting.
         */
        public Builder setBannerSize(int bannerSize) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setRefreshTime(int seconds) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            return this;
        }

        public GMAdSlotBanner build() {
            return slot;
        }
    }
}
