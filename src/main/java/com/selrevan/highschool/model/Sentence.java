/*
 * An immutable pair of an example's English and Chinese text, set once in the constructor. Either
 * may be null, since nothing checks them.
 */
package com.selrevan.highschool.model;

import java.io.Serializable;

/* 例句：英文和中文 */
public class Sentence implements Serializable {
    private String english;
    private String chinese;

    public Sentence(String english, String chinese) {
        this.english = english;
        this.chinese = chinese;
    }

    public String getEnglish() {
        return english;
    }

    public String getChinese() {
        return chinese;
    }
}
