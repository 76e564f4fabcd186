/*
 * Serializable wrapper that groups three lists, of Reci, Ds and WbArticle, each null until set.
 */
package com.selrevan.highschool.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DsWarp implements Serializable {
    ArrayList<Reci> recilist;
    ArrayList<Ds> dslist;
    ArrayList<WbArticle> wb_articles;

    public ArrayList<Reci> getRecilist() {
        return recilist;
    }

    public void setRecilist(ArrayList<Reci> recilist) {
        this.recilist = recilist;
    }

    /**
     * These accessors are named after the types, not after the fields dslist and wb_articles.
     */
    public ArrayList<Ds> getDsArrayList() {
        return dslist;
    }

    public void setDsArrayList(ArrayList<Ds> dslist) {
        this.dslist = dslist;
    }

    public ArrayList<WbArticle> getArticles() {
        return wb_articles;
    }

    public void setArticles(ArrayList<WbArticle> wb_articles) {
        this.wb_articles = wb_articles;
    }
}
