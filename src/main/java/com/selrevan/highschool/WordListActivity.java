/*
 * Shows a list of words read from WordDatabase in one of four modes (INDEX, RANDOM, SHENGCI or
 * ALL), chosen from the launching intent. onCreate sets up the views, reads the intent and starts
 * a LoadTask. That task's result reaches showWords on the UI thread, which builds the WordAdapter
 * and restores the scroll position saved for the same mode and gradeType; the scroll listener
 * writes that position back. Only in SHENGCI mode can a long press or the delete menu item enter a
 * selection mode. In that mode taps toggle entries in the adapter's selected map, refreshView
 * keeps the title, delete button and menu in step, and DeleteTask resets the mark of the selected
 * words and drops them from the list.
 */
package com.selrevan.highschool;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.selrevan.highschool.model.Index;
import com.selrevan.highschool.model.Word;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.DataType;
import unnamed.PrefsUtil;
import unnamed.ThemeManager;
import unnamed.WordAdapter;
import unnamed.WordDatabase;

public class WordListActivity extends BaseActivity {
    private ProgressBar progressBar;
    private ListView listView;
    private Index index;
    private WordAdapter wordAdapter;
    private View delButton;
    /**
     * Static, so the last loaded list outlives this instance. showWords replaces it on every load
     * and DeleteTask removes entries from it in place.
     */
    public static ArrayList<Word> wordList;
    private DataType dataType;
    /**
     * Selection mode is only ever entered in SHENGCI mode. selectAll has no effect on the
     * selection itself; it only picks which menu onPrepareOptionsMenu inflates.
     */
    boolean selectionMode = false;
    boolean selectAll = false;
    /**
     * loadIntentData overwrites this default from the "gaozhongtype" URI parameter or extra, so it
     * becomes null when that value is absent, and a null is concatenated into the saved-position
     * keys as the text "null". It is also passed to the ALL and SHENGCI database queries.
     */
    private String gradeType="3";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_list_lay);
        initViews();
        initToolbar();
        loadIntentData();
        // Must run after loadIntentData, because isShengci reads dataType, which is only set
        // there; called any earlier, no long-click listener would ever be installed.
        initLongClick();
    }

    /**
     * A long press only starts selection mode. Once the mode is on, the long-press handler returns
     * false and item taps do the toggling instead.
     */
    private void initLongClick() {
        if (isShengci()) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!isSelectionMode()) {
                        setSelectionMode(true);
                        Word word = (Word) adapterView.getItemAtPosition(i);
                        if (null != word) {
                            int id = word.get_id();
                            // The pressed word becomes the first selected entry, so the title
                            // refreshView sets right afterwards shows a count of 1.
                            toggleWord(id, word);
                        }
                        refreshView();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private boolean isShengci() {
        return dataType == DataType.SHENGCI;
    }

    private boolean isSelectionMode() {
        return selectionMode;
    }

    private void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Brings the UI in line with selectionMode. In that mode the title shows the number of
     * selected entries, for example 3 after three words are toggled on. Invalidating the options
     * menu makes onPrepareOptionsMenu run again, so the menu follows the mode and the selectAll
     * flag.
     */
    private void refreshView() {
        if (isSelectionMode()) {
            delButton.setVisibility(View.VISIBLE);
            if (wordAdapter != null) {
                setTitleText("已选择" + wordAdapter.getSelectedMap().size() + "项");
            }
        } else {
            delButton.setVisibility(View.GONE);
            setTitleText("生词列表");
        }
        if (wordAdapter != null) {
            wordAdapter.setSelectMode(isSelectionMode());
        }
        supportInvalidateOptionsMenu();
    }

    @Override protected void applyTheme() {
        super.applyTheme();
        View containerLayout = findViewById(R.id.container_lay);
        containerLayout.setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.item_color));
    }

    /**
     * When the intent carries a data URI, its query parameters are used and the boolean and
     * gradeType extras are ignored. The "index" extra is read either way. Mode priority is index,
     * then random, then shengci, then all.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        index = (Index) intent.getSerializableExtra("index");

        Uri uri = intent.getData();
        boolean random = false;
        boolean shengci = false;
        boolean notify = false;
        if (null != uri) {
            random = uri.getBooleanQueryParameter("random", false);
            shengci = uri.getBooleanQueryParameter("shengci", false);
            notify = uri.getBooleanQueryParameter("nitification", false);
            gradeType = uri.getQueryParameter("gaozhongtype");
        } else {
            random = intent.getBooleanExtra("random", false);
            shengci = intent.getBooleanExtra("shengci", false);
            notify = intent.getBooleanExtra("nitification", false);
            gradeType = intent.getStringExtra("gaozhongtype");
        }
        if (notify) {
            Analytics.onEvent(getApplicationContext(), "tab_wo_niitification");
        }
        LoadTask loadTask = null;
        if (index != null) {
            dataType = DataType.INDEX;
            loadTask = new LoadTask(DataType.INDEX, index);
            setTitleText(index.getZimu());
        } else if (random) {
            dataType = DataType.RANDOM;
            loadTask = new LoadTask(DataType.RANDOM, null);
            setTitleText("随机列表 ");
        } else if (shengci) {
            dataType = DataType.SHENGCI;
            loadTask = new LoadTask(DataType.SHENGCI, null);
            setTitleText("生词列表");
        } else {
            dataType = DataType.ALL;
            loadTask = new LoadTask(DataType.ALL, null);
            setTitleText("顺序列表");
        }
        // Runs the database read off the UI thread; onPostExecute hands the list to showWords.
        loadTask.execute();
    }

    /**
     * Only SHENGCI mode replaces the menu, clearing it first so that repeated invalidations do not
     * stack items. Other modes keep whatever the base class prepares.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        if (isShengci()) {
            menu.clear();
            if (isSelectionMode()) {
                if (selectAll) {
                    getMenuInflater().inflate(R.menu.word_unselect_menu, menu);
                } else {
                    getMenuInflater().inflate(R.menu.word_del_menu, menu);
                }
            } else {
                getMenuInflater().inflate(R.menu.word_shengci_menu, menu);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.del:
                Analytics.onEvent(WordApplication.context, "tab_word_shengci_menu_del_clieck");
                setSelectionMode(true);
                refreshView();
                break;
            case R.id.select_all:
                selectAllWords();
                setSelectAll(true);
                break;
            case R.id.unselect_all:
                // Empties the selection but stays in selection mode, so the user can keep picking
                // words.
                clearSelection();
                setSelectAll(false);
                refreshView();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void clearSelection() {
        if (wordAdapter != null) {
            wordAdapter.getSelectedMap().clear();
        }
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    /**
     * Selects by word id, so running it twice adds no duplicates. It does nothing when wordList is
     * null.
     */
    private void selectAllWords() {
        if (wordList != null) {
            for (int i = 0; i < wordList.size(); i++) {
                Word word = wordList.get(i);
                int id = word.get_id();
                selectWord(id, word);
            }
            refreshView();
        }
    }

    /**
     * While in selection mode, every key press is consumed to leave that mode and drop the
     * selection; otherwise the key goes to the default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isSelectionMode()) {
            clearSelection();
            setSelectionMode(false);
            setSelectAll(false);
            refreshView();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Always hides the progress bar. When the list is null or empty, no adapter is made, so
     * wordAdapter stays null. A stored position of -1 is treated as "nothing saved". Each key must
     * match the one the scroll listener writes: for example, ALL mode with gradeType "3" reads
     * "all_name-3".
     */
    private void showWords(ArrayList words) {
        wordList = words;
        progressBar.setVisibility(View.GONE);
        if (null != wordList && wordList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            wordAdapter = new WordAdapter(this, wordList);
            listView.setAdapter(wordAdapter);
            if (dataType == DataType.ALL) {
                int pos = PrefsUtil.getInt(getApplicationContext(), "all_name-"+gradeType);
                if (pos != -1) {
                    listView.setSelection(pos);
                }
            } else if (dataType == DataType.INDEX) {
                // INDEX keys also append index.getZimu() after gradeType, so each index range
                // keeps its own position.
                int pos = PrefsUtil.getInt(getApplicationContext(), "all_index_name-"+gradeType+index.getZimu());
                if (pos != -1) {
                    listView.setSelection(pos);
                }
            } else if (dataType == DataType.RANDOM) {
                int pos = PrefsUtil.getInt(getApplicationContext(), "all_random_name-"+gradeType);
                if (pos != -1) {
                    listView.setSelection(pos);
                }
            } else if (dataType == DataType.SHENGCI) {
                int pos = PrefsUtil.getInt(getApplicationContext(), "all_shengci_name-"+gradeType);
                if (pos != -1) {
                    listView.setSelection(pos);
                }
            }
        }
    }

    private void initViews() {
        progressBar = findViewById(R.id.progressbar);
        listView = findViewById(R.id.wordlistview);
        // In selection mode a tap toggles the word. Otherwise it opens SentenceDetailActivity with
        // the tapped position and the mode, index and gradeType that produced this list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (isSelectionMode()) {
                    Word word = (Word) adapterView.getItemAtPosition(i);
                    if (null != word) {
                        int id = word.get_id();
                        toggleWord(id, word);
                        refreshView();
                    }
                } else {
                    Intent intent = new Intent(WordListActivity.this, SentenceDetailActivity.class);
                    intent.putExtra("postion", i);
                    intent.putExtra("dataType", dataType);
                    intent.putExtra("index", index);
                    intent.putExtra("gaozhongtype", gradeType);
                    startActivity(intent);
                    Analytics.onEvent(getApplicationContext(), "tab_word_wordlist_item");
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Saves only when scrolling stops, storing the first visible row under the same
                // per-mode key that showWords reads.
                if (scrollState == SCROLL_STATE_IDLE) {
                    int pos = view.getFirstVisiblePosition();
                    if (dataType == DataType.ALL) {
                        PrefsUtil.putInt(getApplicationContext(), pos, "all_name-"+gradeType);
                    } else if (dataType == DataType.INDEX) {
                        PrefsUtil.putInt(getApplicationContext(), pos, "all_index_name-"+gradeType + index.getZimu());
                    } else if (dataType == DataType.RANDOM) {
                        PrefsUtil.putInt(getApplicationContext(), pos, "all_random_name-"+gradeType );
                    } else if (dataType == DataType.SHENGCI) {
                        PrefsUtil.putInt(getApplicationContext(), pos, "all_shengci_name-"+gradeType);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });
        delButton = findViewById(R.id.del_btn);
        delButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                deleteSelected();
                Analytics.onEvent(WordApplication.context, "tab_word_shengci_del_do");
            }
        });
        if (AppConfig.isOptionalFeatureEnabled()) {
            setupOptionalFeature();
        }
    }

    /**
     * Does nothing unless at least one word is selected, so no empty background task is started.
     */
    private void deleteSelected() {
        if (wordAdapter != null && !wordAdapter.getSelectedMap().isEmpty()) {
            DeleteTask deleteTask = new DeleteTask();
            deleteTask.execute();
        }
    }

    /**
     * Keyed by word id. This needs wordAdapter to exist, which showWords ensures whenever a
     * non-empty list is shown.
     */
    private void toggleWord(int id, Word word) {
        if (!wordAdapter.getSelectedMap().containsKey(id)) {
            selectWord(id, word);
        } else {
            wordAdapter.getSelectedMap().remove(id);
        }
    }

    private void selectWord(int id, Word word) {
        wordAdapter.getSelectedMap().put(id, word);
    }

    private void setupOptionalFeature() {
    }


    /**
     * Runs the database updates in the background, then changes the list and the selection on the
     * UI thread in onPostExecute.
     */
    private class DeleteTask extends AsyncTask<String, Void, ArrayList> {
        // Taken on the UI thread: the list and the adapter's selection change only there.
        private final Map<Integer, Word> map = new HashMap<Integer, Word>(wordAdapter.getSelectedMap());

        public DeleteTask() {
            super();
        }

        @Override protected ArrayList doInBackground(String... params) {
            if (wordAdapter != null) {
                for (int key : map.keySet()) {
                    // Sets the mark of each selected id to 0. Only the ids from the snapshot are
                    // touched.
                    WordDatabase.getInstance().updateMark(key, 0);
                }
            }
            return null;
        }

        @Override protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);
            for (Word word : map.values()) {
                // remove(Object) matches by equals, so a word is only dropped if the list holds an
                // equal object.
                if (wordList != null && wordList.contains(word)) {
                    wordList.remove(word);
                }
            }
            // Leaves selection mode after deleting, so refreshView restores the normal title and
            // hides the delete button.
            wordAdapter.getSelectedMap().clear();
            setSelectionMode(false);
            refreshView();
        }
    }

    /**
     * Fetches words for one mode in the background. It reports the query time in milliseconds to
     * Analytics under a per-mode event name, with the elapsed value cast to int.
     */
    private class LoadTask extends AsyncTask<String, Void, ArrayList> {
        private Index index;
        private DataType mode;

        @Override protected ArrayList doInBackground(String... params) {
            ArrayList words = null;
            long startTime = System.currentTimeMillis();
            switch (mode) {
                case ALL:
                    // ALL and SHENGCI filter by gradeType, INDEX by the given Index, and RANDOM
                    // uses neither.
                    words = WordDatabase.getInstance().getWordsByList(gradeType);
                    long endTime = System.currentTimeMillis();

                    Analytics.onEventValue(getApplicationContext(), "read_database_all", (int) (endTime - startTime));
                    break;
                case INDEX:
                    words = WordDatabase.getInstance().getWordsInRange(index);
                    endTime = System.currentTimeMillis();

                    Analytics.onEventValue(getApplicationContext(), "read_database_index", (int) (endTime - startTime));
                    break;
                case RANDOM:
                    words = WordDatabase.getInstance().getTestWords();
                    endTime = System.currentTimeMillis();

                    Analytics.onEventValue(getApplicationContext(), "read_database_random", (int) (endTime - startTime));
                    break;
                case SHENGCI:
                    words = WordDatabase.getInstance().getMarkedWords(gradeType);
                    endTime = System.currentTimeMillis();

                    Analytics.onEventValue(getApplicationContext(), "read_database_shengci", (int) (endTime - startTime));
                    break;
                // Any other mode leaves words null, so showWords only hides the progress bar.
                default:
                    break;
            }
            return words;
        }

        @Override protected void onPostExecute(ArrayList words) {
            super.onPostExecute(words);
            showWords(words);
        }

        public LoadTask(DataType mode, Index index) {
            super();
            this.mode = mode;
            this.index = index;
        }
    }

}
