/*
 * Shows the word found at the intent's position within the static WordListActivity.wordList. The
 * screen finishes at once if that list is missing or the index is past its end. The example view
 * is filled only when the word has an example sentence, shown as English and Chinese on two lines.
 */
package com.selrevan.highschool;

import android.os.Bundle;
import android.widget.TextView;

import com.selrevan.highschool.model.Sentence;
import com.selrevan.highschool.model.Word;

/**
 * One word of the list just shown: English, phonetic, Chinese and its example sentence.
 */
public class SentenceDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sentence_detail_lay);
        initToolbar();
        setTitleText("单词详情");
        // The extra key is spelled "postion" and must match the key the sender uses; a missing
        // extra gives position 0.
        int position = getIntent().getIntExtra("postion", 0);
        // The list lives in WordListActivity; it is gone when the app was restarted on this screen.
        if (WordListActivity.wordList == null || position >= WordListActivity.wordList.size()) {
            finish();
            return;
        }
        Word word = WordListActivity.wordList.get(position);
        ((TextView) findViewById(R.id.english)).setText(word.getEnglish());
        ((TextView) findViewById(R.id.phoneTic)).setText(word.getPhonetic());
        ((TextView) findViewById(R.id.chinese)).setText(word.getChinese());
        Sentence example = word.getExample();
        if (example != null) {
            ((TextView) findViewById(R.id.example)).setText(example.getEnglish() + "\n" + example.getChinese());
        }
    }
}
