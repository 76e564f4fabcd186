/*
 * Serializable record for one English word: id, Chinese meaning, phonetic, one example Sentence, a
 * list of sentences, an answer list, an article id and a cet4 row id. It extends BaseModel, so a
 * word list can include ad entries marked by item type. The shengci flag is stored as an int and
 * read back as a boolean.
 */
package com.selrevan.highschool.model;

import java.io.Serializable;
import java.util.ArrayList;

/* 英语单词 */
public class Word extends BaseModel implements Serializable {
    private int _id;
    private int isShengci;//是不是生词
    private String english;//英文
    private String chinese;//中文
    /**
     * A raw ArrayList, so the element type is not checked and readers must cast what they take
     * out.
     */
    private ArrayList daAn;
    private String phonetic;//音标
    private Sentence example;//例句
    int cet4_rowid;
    private ArrayList sentenceList;//多例句
    private String at_id;//对应文章id

    public int getCet4_rowid() {
        return cet4_rowid;
    }

    public void setCet4_rowid(int cet4_rowid) {
        this.cet4_rowid = cet4_rowid;
    }

    public String getAt_id() {
        return at_id;
    }

    public void setAt_id(String at_id) {
        this.at_id = at_id;
    }

    public ArrayList getSentenceList() {
        return sentenceList;
    }

    public void setSentenceList(ArrayList sentenceList) {
        this.sentenceList = sentenceList;
    }

    public ArrayList getDaAn() {
        return daAn;
    }

    public void setDaAn(ArrayList daAn) {
        this.daAn = daAn;
    }

    public int get_id() {
        return _id;
    }

    public String getEnglish() {
        return english;
    }

    public String getChinese() {
        return chinese;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public Sentence getExample() {
        return example;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public void setExample(Sentence example) {
        this.example = example;
    }

    /**
     * Only 1 counts as true; 0, 2 and -1 all read as false.
     */
    public boolean isShengci() {
        return isShengci == 1;
    }

    public void setShengci(int isShengci) {
        this.isShengci = isShengci;
    }
}
