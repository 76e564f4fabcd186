/*
 * Runs an English-to-Chinese quiz: each question shows an English word with its phonetic spelling
 * and four shuffled Chinese options, and a tap on an option is checked against the word's meaning.
 * The grade comes from the "gaozhongtype" query of the launching URI. The position in the test is
 * saved per grade under "ceshi_name-<grade>". Next and previous read that saved position, step it,
 * and start a WordLoadTask. The task fetches the word and its options off the main thread, then
 * stores the word and index and calls showWord, which saves the index and refreshes the views and
 * progress. After a correct answer, an optional auto-advance posts a delayed handler message that
 * calls loadNextWord.
 */
package com.selrevan.highschool;

import android.content.Intent;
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
import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.PrefsUtil;
import unnamed.SpeechPlayer;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.WordDatabase;

public class CeShiActivity extends BaseActivity implements View.OnClickListener   {
	TextView currPositionView;
	TextView totalPositionView;
	ProgressBar progressBar;
	private TextView englishView;//显示被测试的英语单词
	private TextView phoneticView;//音标
	private TextView answerView1;//选项
	private TextView answerView2;//选项
	private TextView answerView3;//选项
	private TextView answerView4;//选项
	
	private TextView addWordBookView;//生词本
	private TextView showPhoneticView;//重听键，按下可以读英语单词
	private TextView prevQuestionView;//上一题
	private TextView nextQuestionView;//下一题
	/**
	 * All grades share one index range: grade 1 starts at 1, grade 2 at 980 and grade 3 at 2118.
	 * updateProgress subtracts these offsets to show a position within the grade.
	 */
	int wordIndex;   //单词索引
	/**
	 * WordLoadTask fills this from countWords for the current grade on each load.
	 */
	private int totalCount;
	/**
	 * Kept at "3" when the launching URI has no "gaozhongtype".
	 */
	String gradeType="3"; //高中类型：1为高一，2为高二，3为高三
	/**
	 * The handler is created with the activity on the main thread, so loadNextWord runs there. Any
	 * message advances the quiz; onAnswerClicked sends message 1 for auto-advance.
	 */
	Handler handler = new Handler () {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadNextWord();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are bound before loadInitialWord, because the load task's onPostExecute writes
		// into them.
		setContentView(R.layout.ceshi_lay);
		bindViews();
		if (AppConfig.isHookEnabled()) {
			setupHook();
		}
		// The toolbar is set up after the first load has started; setTitleText needs initToolbar
		// to have run.
		loadInitialWord();

        initToolbar();
		setTitleText("单词测试");
	}

	@Override
	protected void applyTheme() {
		super.applyTheme();
		// This runs from BaseActivity.onResume, after onCreate has bound every view used here.
		View rootView = findViewById(R.id.ceshi_bg);
		int bgColor = ThemeManager.getInstance().getColor(this, R.color.item_color);
		rootView.setBackgroundColor(bgColor);

		englishView.setTextColor(ThemeManager.getInstance().getColor(this, R.color.common_text_color));
		phoneticView.setTextColor(ThemeManager.getInstance().getColor(this, R.color.common_text_color));
		int itemColor= ThemeManager.getInstance().getColor(this, R.color.ceshi_item);
		answerView1.setBackgroundColor(itemColor);
		answerView2.setBackgroundColor(itemColor);
		answerView3.setBackgroundColor(itemColor);
		answerView4.setBackgroundColor(itemColor);
		answerView1.setTextColor(ThemeManager.getInstance().getColor(this, R.color.common_text_color));
		answerView2.setTextColor(ThemeManager.getInstance().getColor(this, R.color.common_text_color));
		answerView3.setTextColor(ThemeManager.getInstance().getColor(this, R.color.common_text_color));
		answerView4.setTextColor(ThemeManager.getInstance().getColor(this, R.color.common_text_color));
		int drawableRes = ThemeManager.getInstance().getDrawableId(R.drawable.icon_index);
		nextQuestionView.setBackgroundResource(drawableRes);
		showPhoneticView.setBackgroundResource(drawableRes);
		prevQuestionView.setBackgroundResource(drawableRes);
		addWordBookView.setBackgroundResource(drawableRes);
		int textColor = ThemeManager.getInstance().getColor(this, R.color.title_text_color);

		showPhoneticView.setTextColor(textColor);
		addWordBookView.setTextColor(textColor);
		prevQuestionView.setTextColor(textColor);
		nextQuestionView.setTextColor(textColor);
	}

	private void loadInitialWord() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null && uri.getQueryParameter("gaozhongtype") != null) {
            gradeType = uri.getQueryParameter("gaozhongtype");
        }
        // A stored value of -1 or 0 counts as no saved progress.
        wordIndex=PrefsUtil.getInt(this, "ceshi_name-"+gradeType);
		//没有保存的进度时，使用各年级的起始单词索引
		if (wordIndex == -1 || wordIndex == 0) {
			if (gradeType.equals("1")) {
				wordIndex = 1;
			} else if (gradeType.equals("2")) {
				wordIndex = 980;
			} else if (gradeType.equals("3")) {
				wordIndex = 2118;
			}
		}
		// The field is set again from the task when the word arrives.
		new WordLoadTask(wordIndex).execute();
	}
	
	private void bindViews () {
		englishView = findViewById(R.id.english);
		phoneticView = findViewById(R.id.phoneTic);
		
		answerView1 = findViewById(R.id.daan1);
		answerView1.setOnClickListener(this);
		answerView2 = findViewById(R.id.daan2);
		answerView2.setOnClickListener(this);
		answerView3 = findViewById(R.id.daan3);
		answerView3.setOnClickListener(this);
		answerView4 = findViewById(R.id.daan4);
		answerView4.setOnClickListener(this);
		
		addWordBookView = findViewById(R.id.shengci);
		addWordBookView.setOnClickListener(this);
		showPhoneticView = findViewById(R.id.showPhoneTic);
		showPhoneticView.setOnClickListener(this);
		prevQuestionView = findViewById(R.id.shangyiti);
		prevQuestionView.setOnClickListener(this);

		nextQuestionView = findViewById(R.id.xiayiti);
		nextQuestionView.setOnClickListener(this);

        currPositionView = findViewById(R.id.curr_postion);
        totalPositionView = findViewById(R.id.total_postion);
        progressBar = findViewById(R.id.word_progress);

	}

	@Override
	public void onClick (View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.shangyiti:
			Analytics.onEvent(getApplicationContext(), "tab_word_ceshi_shangyiti");
			loadPrevWord();
			break;
		case R.id.xiayiti:
			Analytics.onEvent(getApplicationContext(), "tab_word_ceshi_xiayiti");
			loadNextWord();
			break;
		case R.id.daan1:
			onAnswerClicked(answerView1);
			break;
		case R.id.daan2:
			onAnswerClicked(answerView2);
			break;
			
		case R.id.daan3:
			onAnswerClicked(answerView3);
			break;
		case R.id.daan4:
			onAnswerClicked(answerView4);
			break;
		case R.id.showPhoneTic:
			// Before the first word loads, or after a load that returned null, the tap is only
			// logged.
			if (currentWord != null) {
				SpeechPlayer.getInstance().speak(this, currentWord.getEnglish());
			}
			Analytics.onEvent(getApplicationContext(), "tab_word_ceshi_audio");
			break;
		case R.id.shengci:
			if (currentWord != null) {
				// The vocabulary-book mark flips between 1 and 0 in the database and on the
				// in-memory word, so the next tap does the opposite. The button label swaps with
				// it.
				if (!currentWord.isShengci() ) {
					WordDatabase.getInstance().updateMark(currentWord.get_id(), 1);
					ToastUtil.show(CeShiActivity.this, "已加入生词本");
					addWordBookView.setText(getResources().getString(R.string.del_shengci));
					currentWord.setShengci(1);
					Analytics.onEvent(getApplicationContext(), "tab_word_ceshi_add_shengci");
				}else {
					WordDatabase.getInstance().updateMark(currentWord.get_id(), 0);
					ToastUtil.show(CeShiActivity.this, "已从生词本删除");
					addWordBookView.setText(getResources().getString(R.string.add_shengci));
					currentWord.setShengci(0);
					Analytics.onEvent(getApplicationContext(), "tab_word_ceshi_delshengci");
				}
				
			}
			break;
		}
	}
	
	private void onAnswerClicked (TextView view) {
		// An answer counts as correct when its text equals the word's Chinese meaning exactly.
		String answerStr = view.getText().toString();
		// All four backgrounds are reset first, so only the option just tapped is colored.
		int itemColor= ThemeManager.getInstance().getColor(this, R.color.ceshi_item);
		answerView1.setBackgroundColor(itemColor);
		answerView2.setBackgroundColor(itemColor);
		answerView3.setBackgroundColor(itemColor);
		answerView4.setBackgroundColor(itemColor);
		if (currentWord == null) {
			return;
		}
		if (answerStr.equals(currentWord.getChinese())) {
			Analytics.onEvent(getApplicationContext(), "tab_word_ceshi_itemchose_ok");
			int resultColor= ThemeManager.getInstance().getColor(this, R.color.ceshi_item_ok);
			view.setBackgroundColor(resultColor);
			// The word's result is stored by id: 1 after a correct choice, 2 after a wrong one.
			WordDatabase.getInstance().updateCuoti(currentWord.get_id(), 1);
			ToastUtil.show(CeShiActivity.this, "恭喜,选择正确");
			// With auto-advance on, message 1 fires loadNextWord after 800 ms. A manual next or
			// onDestroy removes it.
			String wordtestAuto = PrefsUtil.getString("word_test_auto");
			boolean enableAuto = PrefsUtil.isEnabled(wordtestAuto);
			if (enableAuto) {
				handler.sendEmptyMessageDelayed(1, 800);
			}
			AnswerFeedback.correct(this);
		} else {
			Analytics.onEvent(getApplicationContext(), "tab_word_ceshi_itemchose_error");
			int resultColor= ThemeManager.getInstance().getColor(this, R.color.ceshi_item_error);
			view.setBackgroundColor(resultColor);
			WordDatabase.getInstance().updateCuoti(currentWord.get_id(), 2);
			ToastUtil.show(CeShiActivity.this, "错误");
			AnswerFeedback.wrong(this);
		}
	}
	


	/**
	 * This is null until a load finishes, and null again after a load returns no word. The click
	 * handlers check for that.
	 */
	private Word currentWord;
	private void showWord (Word word) {
		if (word == null) {
			return;
		}
        // The index is saved only for a word that actually loaded, because a null word returns
        // above.
        PrefsUtil.putInt(this, wordIndex, "ceshi_name-"+gradeType);
		if (!word.isShengci()) {
			addWordBookView.setText(getResources().getString(R.string.add_shengci));
		}else {
			addWordBookView.setText(getResources().getString(R.string.del_shengci));
		}
		englishView.setText(word.getEnglish());
		phoneticView.setText(word.getPhonetic());
		ArrayList<String> answers = word.getDaAn();
		// The options are replaced only when there are at least four; otherwise the previous
		// question's texts stay on screen.
		if (answers != null && answers.size() > 3) {
			answerView1.setText(answers.get(0));
			answerView2.setText(answers.get(1));
			answerView3.setText(answers.get(2));
			answerView4.setText(answers.get(3));
		}
		int itemColor= ThemeManager.getInstance().getColor(this, R.color.ceshi_item);
		answerView1.setBackgroundColor(itemColor);
		answerView2.setBackgroundColor(itemColor);
		answerView3.setBackgroundColor(itemColor);
		answerView4.setBackgroundColor(itemColor);
		updateProgress();
	}

	private void updateProgress() {
		// Worked example: grade "3" at index 2118 gives position 2118-2117 = 1 of 859. Grade "1"
		// at index 979 gives 979 of 979.
		int totalCount = 0;
		int currPosition = 0;
		if(gradeType.equals("1")) {
			totalCount=979;
			currPosition = wordIndex;
		} else if (gradeType.equals("2")) {
			currPosition = wordIndex-979;
			totalCount=1138;
		} else if (gradeType.equals("3")) {
			totalCount=859;
			currPosition = wordIndex-2117;
		}

        currPositionView.setText(currPosition+"");
        totalPositionView.setText(""+totalCount);
        // The bar's maximum is the fixed per-grade total, not the totalCount field.
        progressBar.setMax(totalCount);
        progressBar.setProgress(currPosition);
    }

	public void loadPrevWord (){
        // The starting point is the last saved position, not the field. That is the index of the
        // last word shown.
        wordIndex = PrefsUtil.getInt(this, "ceshi_name-"+gradeType);
        if (wordIndex == -1 || wordIndex == 0) {
            if(gradeType.equals("1")) {
                wordIndex = 1;
            } else if (gradeType.equals("2")) {
                wordIndex = 980;
            } else if (gradeType.equals("3")) {
                wordIndex = 2118;
            }
        }
        // Each grade has a lower bound. For example, grade "2" at 980 stays at 980, and the same
        // word is loaded again.
        if (gradeType.equals("1")) {
            if (wordIndex > 1 ) {
                wordIndex--;
            }
        } else if (gradeType.equals("2")) {
            if (wordIndex > 980) {
                wordIndex--;
            }
        } else if (gradeType.equals("3")) {
            if (wordIndex >2118) {
                wordIndex--;
            }

        }

        new WordLoadTask(wordIndex).execute();
    }

	public void loadNextWord () {
        // The next index also comes from the saved position, so it advances from the last word
        // actually shown.
        wordIndex=PrefsUtil.getInt(this, "ceshi_name-"+gradeType);
        if (wordIndex == -1 || wordIndex == 0) {
            if (gradeType.equals("1")) {
                wordIndex = 1;
            } else if (gradeType.equals("2")) {
                wordIndex = 980;
            } else if (gradeType.equals("3")) {
                wordIndex = 2118;
            }
        }
        // No upper limit is checked here. If the load yields null, nothing is shown and the saved
        // position is not moved. A pending auto-advance is dropped: this is the step.
        handler.removeMessages(1);
        wordIndex++;
        new WordLoadTask(wordIndex).execute();

    }

    /**
     * Maps a quiz index to a word id, loads that word, and gives it a shuffled option list. The
     * result goes back to the main thread.
     */
    private class WordLoadTask extends AsyncTask<String, Void, Word> {

        /**
         * Shadows the activity's wordIndex. The query uses the index captured when the task was
         * created, even if the field changes later; the loaded word hands it back to the field.
         */
        private int wordIndex;

        public WordLoadTask (int index) {
            this.wordIndex = index;
        }

        @Override
        protected Word doInBackground(String... params) {
            // This runs on a background thread and writes the activity's totalCount field.
            totalCount = WordDatabase.getInstance().countWords(gradeType);
            int wordId = WordDatabase.getInstance().getTestId(wordIndex, gradeType);
            Word word = WordDatabase.getInstance().getWordByIdAndList(wordId,gradeType);
            if (word != null) {
                // The wrong options come from getRandomChineseOptions. The correct meaning is
                // appended and the list shuffled, so the right answer's position varies. showWord
                // needs at least four entries in total.
                ArrayList<String> daAn = WordDatabase.getInstance().getRandomChineseOptions(wordId);
                daAn.add(word.getChinese());
                Collections.shuffle(daAn);
                word.setDaAn(daAn);
            }
            return word;
        }

        @Override
        protected void onPostExecute(Word word) {
            super.onPostExecute(word);
            currentWord = word;
            // The index the task used is copied back to the activity before showWord saves it to
            // preferences.
            CeShiActivity.this.wordIndex = wordIndex;
            showWord(word);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending auto-advance is dropped, so loadNextWord does not run after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }


	private void setupHook () {

	}
}
