/*
 * A plain serializable holder of six strings, each with a getter and a setter. Nothing here checks
 * or converts the values, and every field stays null until it is set.
 */
package com.selrevan.highschool.model;

import java.io.Serializable;

/* 每日一句 */
public class Ds implements Serializable {
    /**
     * picture2, dateline and tts are kept as raw strings, not parsed into URLs, dates or other
     * types.
     */
    String picture2;
    String content;
    String note;
    String dateline;
    String tts;
    String translation;

    public String getPicture2() {
        return picture2;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getTts() {
        return tts;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
