/*
 * A serializable holder of one labelled range of word ids. startRange and endRange are 0 until
 * set, and nothing here checks that the start is at most the end.
 */
package com.selrevan.highschool.model;

import java.io.Serializable;

/**
 * A letter range of the word list: zimu is its label, startRange and endRange the inclusive _id
 * bounds.
 */
public class Index implements Serializable {
    String zimu;
    int startRange;
    int endRange;

    public String getZimu() {
        return zimu;
    }

    public void setZimu(String zimu) {
        this.zimu = zimu;
    }

    public int getStartRange() {
        return startRange;
    }

    public void setStartRange(int startRange) {
        this.startRange = startRange;
    }

    public int getEndRange() {
        return endRange;
    }

    public void setEndRange(int endRange) {
        this.endRange = endRange;
    }
}
