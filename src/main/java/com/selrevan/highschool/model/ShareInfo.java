/*
 * Serializable bundle of what to share: a target type, a title, general text, separate text for
 * the WB target, a file reference and a URL. The class only stores these values, and choosing
 * among the fields by type is left to its users.
 */
package com.selrevan.highschool.model;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    ShareType shareType;
    String title;
    String shareText;
    String shareWbText;
    String shareFile;
    String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareWbText() {
        return shareWbText;
    }

    public void setShareWbText(String shareWbText) {
        this.shareWbText = shareWbText;
    }

    public String getShareText() {
        return shareText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareFile() {
        return shareFile;
    }

    public void setShareFile(String shareFile) {
        this.shareFile = shareFile;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    //0 微信分享 1微信朋友圈分享 2微博
    enum ShareType {
        /**
         * Package-private, so code outside this package cannot name these constants.
         */
        WX, WX_FRIEND, WB
    }
}
