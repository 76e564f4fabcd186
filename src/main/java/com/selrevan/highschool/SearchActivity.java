/*
 * Filters the dictionary word list against the search box on every edit. The list is loaded once
 * from WordDatabase when the screen opens. The typed text is trimmed and lower-cased with
 * Locale.US, and each word's English is lower-cased the same way, so matching ignores case and
 * surrounding spaces. Each edit replaces the list's adapter with a new one holding the matches.
 */
package com.selrevan.highschool;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.selrevan.highschool.model.Word;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.WordAdapter;
import unnamed.WordDatabase;

/**
 * Lists the dictionary words that begin with the typed text, with their meaning.
 */
public class SearchActivity extends BaseActivity {
    private ArrayList<Word> dictWords;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_lay);
        initToolbar();
        setTitleText("查词");
        dictWords = WordDatabase.getInstance().getDictWords();
        listView = findViewById(R.id.search_list);
        EditText searchEdit = findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showMatches(s.toString().trim().toLowerCase(Locale.US));
            }
        });
    }

    private void showMatches(String prefix) {
        ArrayList<Word> matches = new ArrayList<Word>();
        // Empty input shows no words rather than the whole dictionary, and a null word list also
        // gives an empty result. For example, "Ab " becomes "ab" and matches both "about" and
        // "Able".
        if (prefix.length() > 0 && dictWords != null) {
            for (Word word : dictWords) {
                if (word.getEnglish().toLowerCase(Locale.US).startsWith(prefix)) {
                    matches.add(word);
                }
            }
        }
        listView.setAdapter(new WordAdapter(this, matches));
    }
}
