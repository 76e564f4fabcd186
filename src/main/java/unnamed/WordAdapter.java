/*
 * Feeds a list view with one row per word, reusing row views and filling three text fields from
 * the Word at that position. Each row's check box shows only in select mode. Its tick is looked up
 * in a map keyed by the word's _id, so a selection survives scrolling and row reuse. Callers
 * change that map through getSelectedMap and switch the mode through setSelectMode, which redraws
 * every row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selrevan.highschool.R;
import com.selrevan.highschool.model.Word;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Rows of a word list: English, phonetic and Chinese, with a check box while in select mode. The
 * selected words are kept by _id.
 */
public class WordAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Word> words;
    /**
     * Keyed by _id, not by position, so a word selected twice is still one entry.
     */
    private Map<Integer, Word> selectedMap = new HashMap<Integer, Word>();
    private boolean selectMode;

    public WordAdapter(Context context, ArrayList<Word> words) {
        this.context = context;
        this.words = words;
    }

    /**
     * Returns the map itself, and changes made through it show only after the rows are redrawn.
     */
    public Map<Integer, Word> getSelectedMap() {
        return selectedMap;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Redraws the rows so the check boxes appear or hide at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Word getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow a word if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps its old texts and tick, so every field is set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.word_item, parent, false);
        }
        Word word = words.get(position);
        ((TextView) convertView.findViewById(R.id.english)).setText(word.getEnglish());
        ((TextView) convertView.findViewById(R.id.phoneTic)).setText(word.getPhonetic());
        ((TextView) convertView.findViewById(R.id.chinese)).setText(word.getChinese());
        CheckBox checkBox = convertView.findViewById(R.id.check);
        checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // Set on every bind so a reused row does not keep another word's tick.
        checkBox.setChecked(selectedMap.containsKey(word.get_id()));
        return convertView;
    }
}
