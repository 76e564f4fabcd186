/*
 * Holds a word with its phrase and sentence text parsed from a JSON object, plus two lists of
 * English and Chinese Word pairs parsed from JSON arrays. The string constructor and both list
 * setters catch parse errors: they print the trace, report it through Analytics with the
 * application context, and leave the fields unchanged. Empty or null input is skipped, so the
 * lists stay null until a non-empty array is given.
 */
package com.selrevan.highschool.model;

import android.text.TextUtils;

import com.selrevan.highschool.WordApplication;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Analytics;

public class DuanYu implements Serializable {
    String word;
    String duanyu;
    String yuju;
    ArrayList<Word> duanyuList;
    ArrayList<Word> yujuList;

    public DuanYu() {

    }

    public DuanYu(String jsonstr) {
        if (!TextUtils.isEmpty(jsonstr)) {
            try {
                // optString gives an empty string for a missing key, so a partial object still
                // fills all three fields; only malformed JSON reaches the catch.
                JSONObject jsonObject = new JSONObject(jsonstr);
                word = jsonObject.optString("word");
                duanyu = jsonObject.optString("duanyu");
                yuju = jsonObject.optString("yuju");
            } catch (Exception e) {
                e.printStackTrace();
                Analytics.reportError(WordApplication.context, e);
            }
        }
    }

    public String getWord() {
        return word;
    }

    public void setWord(String str) {
        this.word = str;
    }

    public String getDuanyu() {
        return duanyu;
    }

    public void setDuanyu(String str) {
        this.duanyu = str;
    }

    public String getYuju() {
        return yuju;
    }

    public void setYuju(String str) {
        this.yuju = str;
    }

    public ArrayList<Word> getDuanyuList() {
        return duanyuList;
    }

    /**
     * Takes raw JSON array text rather than a list, unlike the type the getter returns.
     */
    public void setDuanyuList(String jsonstr) {
        try {
            if (!TextUtils.isEmpty(jsonstr)) {
                ArrayList<Word> wordArrayList = new ArrayList<>();

                JSONArray jsonArray = new JSONArray(jsonstr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An entry that is not an object gives null here, and the call below then
                    // throws. The catch leaves duanyuList as it was, so the list is replaced only
                    // when every entry parses.
                    JSONObject object = jsonArray.optJSONObject(i);
                    Word word = new Word();
                    word.setEnglish(object.optString("english"));
                    word.setChinese(object.optString("chinese"));
                    wordArrayList.add(word);
                }
                this.duanyuList = wordArrayList;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Analytics.reportError(WordApplication.context, e);
        }
    }

    public ArrayList<Word> getYujuList() {
        return yujuList;
    }

    /**
     * Works the same way as setDuanyuList but fills yujuList.
     */
    public void setYujuList(String jsonstr) {
        try {
            if (!TextUtils.isEmpty(jsonstr)) {
                ArrayList<Word> wordArrayList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(jsonstr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    Word word = new Word();
                    word.setEnglish(object.optString("english"));
                    word.setChinese(object.optString("chinese"));
                    wordArrayList.add(word);
                }
                this.yujuList = wordArrayList;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Analytics.reportError(WordApplication.context, e);
        }
    }
}
