/*
 * A serializable holder of five strings, each with a getter and a setter; every field is null
 * until it is set.
 */
package com.selrevan.highschool.model;

import java.io.Serializable;

public class WbArticle implements Serializable {
    String title;
    String desc;
    String url;
    String img;
    /**
     * time is kept as text, not parsed into a date or a number.
     */
    String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
