/*
 * Runs a vocabulary quiz in which each question shows a word's Chinese text and four English
 * options, one of them the word's own English, in shuffled order. The position is a per-level
 * index kept in preferences under a key built from the level type. LoadWordTask turns that index
 * into a word and its options on a background thread; its onPostExecute sets currentWord and
 * currentIndex, then showWord saves the index and refreshes the views. Option taps go to
 * checkAnswer, the previous and next buttons step the saved index, and a correct answer can
 * trigger an auto-advance through the Handler.
 */
package com.selrevan.highschool;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrevan.highschool.model.Word;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AnswerFeedback;
import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.PrefsUtil;
import unnamed.SpeechPlayer;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.WordDatabase;

/**
 * 单词测试：根据中文释义选择英文单词
 */
public class ZhongyinCeShiActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index into the test order shared by all levels: level "1" starts at 1, "2" at 980 and "3" at
     * 2118.
     */
    int currentIndex;

    int totalCount;
    /**
     * Defaults to "3" and is replaced by the gaozhongtype query parameter of the launching
     * intent's data URI when that parameter is present.
     */
    String levelType ="3";

    /**
     * Assigned only in LoadWordTask.onPostExecute. It is null until the first load finishes or
     * after a lookup finds nothing, and every click path that uses it checks for that.
     */
    private  Word currentWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ceshi_lay);
        // initViews comes first because applyTheme and showWord dereference the views without
        // checks. loadInitialWord only starts an AsyncTask, whose result is delivered on the main
        // thread after onCreate returns, so the toolbar and title are in place before the first
        // word appears.
        initViews();
        if (AppConfig.isReady()) {
            onReady();
        }
        loadInitialWord();
        initToolbar();
        setTitleText("单词测试");
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        // These are the same neutral option backgrounds that checkAnswer and showWord reset to, so
        // a theme change and a new question agree on the unselected color.
        findViewById(R.id.ceshi_bg).setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.item_color));
        englishView.setTextColor(ThemeManager.getInstance().getColor(this, R.color.common_text_color));
        phoneticView.setTextColor(ThemeManager.getInstance().getColor(this, R.color.common_text_color));
        answer1View.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.ceshi_item));
        answer2View.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.ceshi_item));
        answer3View.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.ceshi_item));
        answer4View.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.ceshi_item));
        answer1View.setTextColor(ThemeManager.getInstance().getColor(this, R.color.common_text_color));
        answer2View.setTextColor(ThemeManager.getInstance().getColor(this, R.color.common_text_color));
        answer3View.setTextColor(ThemeManager.getInstance().getColor(this, R.color.common_text_color));
        answer4View.setTextColor(ThemeManager.getInstance().getColor(this, R.color.common_text_color));
        addWordButton.setBackgroundResource(ThemeManager.getInstance().getDrawableId(R.drawable.icon_index));
        showPhoneticView.setBackgroundResource(ThemeManager.getInstance().getDrawableId(R.drawable.icon_index));
        prevButton.setBackgroundResource(ThemeManager.getInstance().getDrawableId(R.drawable.icon_index));
        nextButton.setBackgroundResource(ThemeManager.getInstance().getDrawableId(R.drawable.icon_index));
        showPhoneticView.setTextColor(ThemeManager.getInstance().getColor(this, R.color.title_text_color));
        addWordButton.setTextColor(ThemeManager.getInstance().getColor(this, R.color.title_text_color));
        prevButton.setTextColor(ThemeManager.getInstance().getColor(this, R.color.title_text_color));
        nextButton.setTextColor(ThemeManager.getInstance().getColor(this, R.color.title_text_color));
    }

    private void loadInitialWord() {
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameter("gaozhongtype") != null) {
            levelType= data.getQueryParameter("gaozhongtype");
        }
        // A stored value of -1 or 0 is treated as no saved position and replaced by the level's
        // first index; for example, level "2" starts at 980. A level type other than "1", "2" or
        // "3" keeps whatever was stored.
        currentIndex = PrefsUtil.getInt(this, "ceshizhongying_name-"+levelType);
        if(currentIndex == -1 || currentIndex ==0){
            if(levelType.equals("1")){
                currentIndex =1;
            }else if(levelType.equals("2")){
                currentIndex =980;
            }else if(levelType.equals("3")){
                currentIndex =2118;
            }
        }
        new LoadWordTask(currentIndex).execute();
    }

    private void initViews() {
        englishView = findViewById(R.id.english);
        phoneticView = findViewById(R.id.phoneTic);
        answer1View = findViewById(R.id.daan1);
        answer1View.setOnClickListener(this);
        answer2View = findViewById(R.id.daan2);
        answer2View.setOnClickListener(this);
        answer3View = findViewById(R.id.daan3);
        answer3View.setOnClickListener(this);
        answer4View = findViewById(R.id.daan4);
        answer4View.setOnClickListener(this);
        addWordButton = findViewById(R.id.shengci);
        addWordButton.setOnClickListener(this);
        showPhoneticView = findViewById(R.id.showPhoneTic);
        showPhoneticView.setOnClickListener(this);
        prevButton = findViewById(R.id.shangyiti);
        prevButton.setOnClickListener(this);
        nextButton = findViewById(R.id.xiayiti);
        nextButton.setOnClickListener(this);
        currentPositionView = findViewById(R.id.curr_postion);
        totalPositionView = findViewById(R.id.total_postion);
        progressBar = findViewById(R.id.word_progress);
    }

    private TextView englishView;
    private TextView phoneticView;
    private TextView answer1View;
    private TextView answer2View;
    private TextView answer3View;
    private TextView answer4View;
    private TextView addWordButton;
    private TextView showPhoneticView;
    private TextView prevButton;
    private TextView nextButton;
    TextView currentPositionView;
    TextView totalPositionView;
    ProgressBar progressBar;

    @Override
    public void onClick(View view) {
        // Option taps pass the tapped view to checkAnswer so its text can be compared and its
        // background recolored.
        switch (view.getId()) {
            // Speaks the current word's English through SpeechPlayer. The analytics event is
            // logged even when no word is loaded.
            case R.id.showPhoneTic:
                if (currentWord != null) {
                    SpeechPlayer.getInstance().speak(this, currentWord.getEnglish());
                }
                Analytics.onEvent(getApplicationContext(), "tab_word_ceshizhongyin_audio");
                break;
            case R.id.daan1:
                checkAnswer(answer1View);
                break;
            case R.id.daan2:
                checkAnswer(answer2View);
                break;
            case R.id.daan3:
                checkAnswer(answer3View);
                break;
            case R.id.daan4:
                checkAnswer(answer4View);
                break;
            // Toggles the word's mark in the database and mirrors it on currentWord and the button
            // label, so a second tap undoes the first without reloading the word.
            case R.id.shengci:
                if (currentWord == null) {
                    break;
                }
                if (!currentWord.isShengci()) {
                    WordDatabase.getInstance().updateMark(currentWord.get_id(), 1);
                    ToastUtil.show(this, "已加入生词本");
                    addWordButton.setText(getResources().getString(R.string.del_shengci));
                    currentWord.setShengci(1);
                    Analytics.onEvent(getApplicationContext(), "tab_word_ceshi_add_shengci");
                } else {
                    WordDatabase.getInstance().updateMark(currentWord.get_id(), 0);
                    ToastUtil.show(this, "已从生词本删除");
                    addWordButton.setText(getResources().getString(R.string.add_shengci));
                    currentWord.setShengci(0);
                    Analytics.onEvent(getApplicationContext(), "tab_word_ceshi_delshengci");
                }
                break;
            case R.id.shangyiti:
                Analytics.onEvent(getApplicationContext(), "tab_word_ceshizhongyin_shangyiti");
                loadPrevWord();
                break;
            case R.id.xiayiti:
                Analytics.onEvent(getApplicationContext(), "tab_word_ceshizhongyin_xiayiti");
                loadNextWord();
                break;
            default:
                break;
        }
    }

    /**
     * All four backgrounds are reset first so only the latest choice stays highlighted. The chosen
     * text is compared with the word's English: a match passes 1 to updateCuoti and a miss passes
     * 2, each with its own color, toast, analytics event and AnswerFeedback call.
     */
    private void checkAnswer(TextView textView) {
        String value = textView.getText().toString();
        answer1View.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.ceshi_item));
        answer2View.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.ceshi_item));
        answer3View.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.ceshi_item));
        answer4View.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.ceshi_item));
        if (currentWord != null) {
            if (value.equals(currentWord.getEnglish())) {
                Analytics.onEvent(getApplicationContext(), "tab_word_ceshizhongyin_itemchose_ok");
                textView.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.ceshi_item_ok));
                WordDatabase.getInstance().updateCuoti(currentWord.get_id(),1);
                ToastUtil.show(this, "恭喜,选择正确");
                // When the word_test_auto preference is enabled, message 1 is posted for 800 ms
                // later and handleMessage then calls loadNextWord. A wrong choice posts no advance
                // and leaves the user free to tap again.
                if (PrefsUtil.isEnabled(PrefsUtil.getString("word_test_auto"))){
                    handler.sendEmptyMessageDelayed(1, 800);
                }
                AnswerFeedback.correct(this);
            } else {
                Analytics.onEvent(getApplicationContext(), "tab_word_ceshizhongyin_itemchose_error");
                textView.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.ceshi_item_error));
                WordDatabase.getInstance().updateCuoti(currentWord.get_id(),2);
                ToastUtil.show(this, "错误");
                AnswerFeedback.wrong(this);
            }
        }
    }


    /**
     * Returns at once on null, so a failed lookup leaves the previous word's text and the saved
     * index untouched. Otherwise the index is saved first; loadPrevWord and loadNextWord read it
     * back as their starting point.
     */
    private void showWord(Word word) {
        if (word == null) {
            return;
        }
        PrefsUtil.putInt(this, currentIndex, "ceshizhongying_name-"+levelType);
        if (!word.isShengci()) {
            addWordButton.setText(getResources().getString(R.string.add_shengci));
        } else {
            addWordButton.setText(getResources().getString(R.string.del_shengci));
        }

        // The prompt view receives the Chinese text. The English appears only among the options
        // and in what the pronunciation button speaks.
        englishView.setText(word.getChinese());
        ArrayList <String> values = word.getDaAn();
        // With fewer than four options, the option texts from the previous word stay in place
        // while their backgrounds are still reset.
        if (values != null && values.size() > 3) {
            answer1View.setText(values.get(0));
            answer2View.setText(values.get(1));
            answer3View.setText(values.get(2));
            answer4View.setText(values.get(3));
        }
        answer1View.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.ceshi_item));
        answer2View.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.ceshi_item));
        answer3View.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.ceshi_item));
        answer4View.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.ceshi_item));
        updateProgress();
    }

    /**
     * Converts the shared index to a 1-based position within the level. Level "1": the position
     * equals the index, out of 979. Level "2": index minus 979, out of 1138, so 980 shows 1. Level
     * "3": index minus 2117, out of 859, so 2118 shows 1. Any other level shows 0 of 0.
     */
    private void updateProgress() {
        int currPosition = 0;
        int total = 0;

        if(levelType.equals("1")){
            currPosition = currentIndex;
            total=979;
        }else   if(levelType.equals("2")){
            currPosition = currentIndex-979;
            total=1138;
        }else   if(levelType.equals("3")){
            currPosition = currentIndex-2117;
            total=859;
        }

        currentPositionView.setText("" + currPosition);
        totalPositionView.setText("" + total);
        progressBar.setMax(total);
        progressBar.setProgress(currPosition);
    }

    /**
     * Starts from the saved index rather than from currentIndex, with the same
     * unset-to-first-index rule as loadInitialWord. It then steps back one unless already at the
     * level's first index; for example, at 980 on level "2" it reloads 980.
     */
    public void loadPrevWord() {
        currentIndex = PrefsUtil.getInt(this, "ceshizhongying_name-"+levelType);
        if(currentIndex == -1 || currentIndex ==0){
            if(levelType.equals("1")){
                currentIndex =1;
            }else if(levelType.equals("2")){
                currentIndex =980;
            }else if(levelType.equals("3")){
                currentIndex =2118;
            }
        }
        if(levelType.equals("1")){
            if(currentIndex >1){
                currentIndex--;
            }
        }else if(levelType.equals("2")){
                if(currentIndex>980){
                    currentIndex--;
                }
        }else if(levelType.equals("3")){
                if(currentIndex >2118){
                    currentIndex--;
                }
        }
        new LoadWordTask(currentIndex).execute();
    }


    /**
     * Reads the saved index with the same defaults and moves forward one; for example, a saved
     * 2118 on level "3" loads 2119.
     */
    public void loadNextWord() {
        currentIndex = PrefsUtil.getInt(this, "ceshizhongying_name-"+levelType);
        if(currentIndex == -1 || currentIndex ==0){
            if(levelType.equals("1")){
                currentIndex =1;
            }else if(levelType.equals("2")){
                currentIndex =980;
            }else if(levelType.equals("3")){
                currentIndex =2118;
            }
        }
        // No upper bound is checked here. A null result leaves the saved position unchanged, so
        // repeated taps retry the same index. A pending auto-advance is dropped: this is the step.
        handler.removeMessages(1);
        currentIndex = currentIndex+1;
        new LoadWordTask(currentIndex).execute();
    }

    /**
     * Carries its own index, so each result stays tied to the request that produced it even if
     * several loads overlap.
     */
    private class LoadWordTask extends AsyncTask<String, Void, Word> {

        private int wordIndex;

        public LoadWordTask(int wordIndex) {
            this.wordIndex = wordIndex;
        }

        @Override
        protected Word doInBackground(String... params) {
            totalCount = WordDatabase.getInstance().countWords(levelType);
            // The index is first mapped to a word id through getTestId. That id then selects both
            // the word within this level and its distractor options.
            int wordId = WordDatabase.getInstance().getTestId(wordIndex,levelType);
            Word result = WordDatabase.getInstance().getWordByIdAndList(wordId,levelType);
            if (result != null) {
                // The correct English is appended to the distractors and the list is shuffled, so
                // its slot varies between questions. Three distractors give the four options
                // showWord needs.
                ArrayList <String> options = WordDatabase.getInstance().getRandomEnglishOptions(wordId);
                //正确答案
                options.add(result.getEnglish());
                Collections.shuffle(options);
                result.setDaAn(options);
            }
            return result;
        }
        @Override
        protected void onPostExecute(Word word) {
            super.onPostExecute(word);
            // currentIndex takes the task's index even when the word is null, but only showWord
            // saves it. A null word disables pronunciation, marking and answer checks until a
            // later load succeeds.
            currentWord = word;
            currentIndex = wordIndex;
            showWord(word);
        }
    }

    private void onReady() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending auto-advance so loadNextWord does not run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Every message triggers loadNextWord regardless of its what value. The only message sent is
     * 1, from checkAnswer, and loadNextWord removes any still-pending copy before stepping.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadNextWord();
        }
    };
}
