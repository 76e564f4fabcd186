/*
 * Shows one article. onCreate reads the article id and title from the launching intent, puts the
 * title in the toolbar, and loads the article body off the UI thread through LoadArticleTask. That
 * task hands its result to showArticle for HTML rendering. The time between creation and
 * destruction is reported to Analytics as a viewing duration.
 */
package com.selrevan.highschool;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.selrevan.highschool.model.Article;

import unnamed.AppConfig;
import unnamed.ThemeManager;
import unnamed.Analytics;
import unnamed.WordDatabase;

public class YuJuDetailActivity extends BaseActivity {
    long startTime;
	private String articleId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuju_detail_lay);
		initViews();
		AppConfig.isReady();
		initToolbar();
		loadArticle();
        startTime = System.currentTimeMillis();
	}

	/**
	 * contentView is dereferenced here without a check, so initViews must run before the theme is
	 * applied.
	 */
	@Override
	protected void applyTheme() {
		super.applyTheme();
		findViewById(R.id.yuju_detail_bg).setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.item_color));
		contentView.setTextColor(ThemeManager.getInstance().getColor(this, R.color.common_text_color));
	}

	private void loadArticle() {
		// The id reaches the task through its constructor rather than as an execute parameter. A
		// missing extra gives null, which is handed to the database lookup as is.
		articleId = getIntent().getStringExtra("at_aid");
		String title = getIntent().getStringExtra("title");
		setTitleText(title);
		new LoadArticleTask(articleId).execute();
	}

	private void initViews() {
		contentView = findViewById(R.id.articlecontent);
	}

	private class LoadArticleTask extends AsyncTask<String, Void, Article> {

		private String articleId;

		public LoadArticleTask(String articleId) {
			this.articleId = articleId;
		}


		@Override
		protected Article doInBackground(String... params) {
			// Uses the id given to the constructor.
			return WordDatabase.getInstance().getArticleContent(articleId);
		}
	
	
		/**
		 * Runs on the UI thread. A null article leaves the text unchanged.
		 */
		@Override
		protected void onPostExecute(Article article ) {
			super.onPostExecute(article);
			showArticle(article);
		}
	}
	
	/**
	 * Html.fromHtml turns the stored markup into styled text. The null checks cover a failed
	 * lookup and a call made before initViews.
	 */
	private void showArticle(Article article) {
		if (contentView != null && article != null ) {
			contentView.setText(Html.fromHtml(article.getContent()));
		}
	}
    TextView contentView;

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Logs the elapsed milliseconds since onCreate, narrowed to int; for example, a 90-second
        // view logs 90000.
        Analytics.onEventValue(this, "tab_yuju_or_zuowen_detail_duartion", (int)(System.currentTimeMillis() - startTime));
	}
}
