/*
 * Holds one home-menu entry as four plain strings, filled by MainFragment through the setters.
 * AppGridAdapter shows showname and itemname, and UrlRouter opens url.
 */
package com.selrevan.highschool.model;

import java.io.Serializable;

/**
 * One grid menu entry: the link it opens, its two labels and its analytics id.
 */
public class AppItem implements Serializable {
    /**
     * itemname is the cell's full label; showname is its short one-character label.
     */
    String itemname;
    String showname;
    String url;
    String umengId;

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUmengId() {
        return umengId;
    }

    public void setUmengId(String umengId) {
        this.umengId = umengId;
    }
}
