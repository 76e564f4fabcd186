/*
 * Serializable article record holding title, summary, category id, article id and body text, all
 * as Strings with plain accessors. Nothing is set by default, so each field is null until its
 * setter runs.
 */
package com.selrevan.highschool.model;

import java.io.Serializable;

//封装的文章实体类
public class Article implements Serializable {

    private String at_title;//文章的title
    private String at_summary;//文章的一两句summary

    public String getAt_title() {
        return at_title;
    }

    public void setAt_title(String at_title) {
        this.at_title = at_title;
    }

    public String getAt_summary() {
        return at_summary;
    }

    public void setAt_summary(String at_summary) {
        this.at_summary = at_summary;
    }

    public String getAt_catid() {
        return at_catid;
    }

    public void setAt_catid(String at_catid) {
        this.at_catid = at_catid;
    }

    public String getAt_aid() {
        return at_aid;
    }

    public void setAt_aid(String at_aid) {
        this.at_aid = at_aid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Declared after the accessors, but the accessors use these fields the same way as the ones
     * above.
     */
    private String at_catid;//文章的所属类型
    private String at_aid;//文章的id

    private String content;//文章的正文内容

}
