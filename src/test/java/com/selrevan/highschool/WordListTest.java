package com.selrevan.highschool;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.selrevan.highschool.model.Index;
import com.selrevan.highschool.model.Word;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.PrefsUtil;
import unnamed.WordDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The word lists, marked-word editing and the word detail.
 */
public class WordListTest extends HostTest {
    private static ListView list(WordListActivity activity) {
        return (ListView) activity.findViewById(R.id.wordlistview);
    }

    private static String english(WordListActivity activity, int position) {
        return ((Word) list(activity).getAdapter().getItem(position)).getEnglish();
    }

    @Test
    public void sequentialRandomMarkedAndIndexLists() throws Exception {
        WordListActivity grade1 = open("csjhigh://wordlist?gaozhongtype=1");
        assertEquals("顺序列表", text(grade1, R.id.title));
        assertEquals(8, list(grade1).getAdapter().getCount());
        assertEquals("adventure", english(grade1, 0));

        // The random list for grade "3" holds 24 rows, the same number as all the words
        // getTestWords returns.
        assertEquals(24, list(open("csjhigh://wordlist?random=true&gaozhongtype=3")).getAdapter().getCount());

        // Id 2 (absorb) is a grade 3 word and id 9 a grade 1 word, so only absorb appears in grade
        // 3's marked list.
        WordDatabase.getInstance().updateMark(2, 1);
        WordDatabase.getInstance().updateMark(9, 1);
        WordListActivity marked = open("csjhigh://wordlist?shengci=true&gaozhongtype=3");
        assertEquals("生词列表", text(marked, R.id.title));
        assertEquals(1, list(marked).getAdapter().getCount());
        assertEquals("absorb", english(marked, 0));

        Index index = new Index();
        index.setZimu("A");
        index.setStartRange(1);
        index.setEndRange(3);
        // The Index goes in as an intent extra, which a deep link URL can't carry. The title then
        // shows its zimu, and the inclusive range 1 to 3 gives three rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordListActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("gaozhongtype", "3");
        WordListActivity range = HostTest.<WordListActivity>start(intent).get();
        assertEquals("A", text(range, R.id.title));
        assertEquals(3, list(range).getAdapter().getCount());
    }

    @Test
    public void theScrollPositionIsSavedPerListAndRestored() throws Exception {
        WordListActivity grade3 = open("csjhigh://wordlist?gaozhongtype=3");
        // Laying out at a fixed size lets the list compute its first visible row after the
        // selection of row 3.
        list(grade3).setSelection(3);
        list(grade3).layout(0, 0, 480, 200);
        // ListView has no public getter for its scroll listener, so the activity's listener is
        // read by reflection and given the idle state, at which point the position is saved.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list(grade3), "mOnScrollListener");
        listener.onScrollStateChanged(list(grade3), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        int first = list(grade3).getFirstVisiblePosition();
        assertTrue(first > 0);
        // The position is stored under "all_name-" plus the grade; the grade 1 key was never
        // written and reads -1.
        assertEquals(first, PrefsUtil.getInt(grade3, "all_name-3"));
        assertEquals(-1, PrefsUtil.getInt(grade3, "all_name-1"));

        assertEquals(first, list(open("csjhigh://wordlist?gaozhongtype=3")).getSelectedItemPosition());
    }

    @Test
    public void markedWordsAreSelectedAndDeleted() throws Exception {
        // Ids 1, 2 and 3 are all grade 3 words, so the marked list starts with three rows.
        for (int id : new int[] { 1, 2, 3 }) {
            WordDatabase.getInstance().updateMark(id, 1);
        }
        WordListActivity marked = open("csjhigh://wordlist?shengci=true&gaozhongtype=3");
        View delButton = marked.findViewById(R.id.del_btn);
        // A long click on row 0 enters selection mode with that row chosen; select_all and
        // unselect_all then set the count to 3 and 0.
        list(marked).getOnItemLongClickListener().onItemLongClick(list(marked), null, 0, 0);
        assertEquals("已选择1项", text(marked, R.id.title));
        assertEquals(View.VISIBLE, delButton.getVisibility());
        shadowOf(marked).clickMenuItem(R.id.select_all);
        assertEquals("已选择3项", text(marked, R.id.title));
        shadowOf(marked).clickMenuItem(R.id.unselect_all);
        assertEquals("已选择0项", text(marked, R.id.title));
        // Each click toggles a row. Row 1 goes on, and row 2 goes on and off again, leaving one
        // row chosen; the database checks below show it holds id 2.
        shadowOf(list(marked)).performItemClick(1);
        shadowOf(list(marked)).performItemClick(2);
        shadowOf(list(marked)).performItemClick(2);
        assertEquals("已选择1项", text(marked, R.id.title));

        // Deleting clears the chosen word's mark. Once idle() delivers the result, selection mode
        // ends, the button hides and the list shrinks to 2 rows.
        delButton.performClick();
        // A frame laid out before the result arrives must still find the list as it was.
        list(marked).layout(0, 0, 480, 800);
        idle();
        assertEquals("生词列表", text(marked, R.id.title));
        assertEquals(View.GONE, delButton.getVisibility());
        assertEquals(2, list(marked).getAdapter().getCount());
        assertEquals(2, WordDatabase.getInstance().getMarkedWords("3").size());
        assertFalse(WordDatabase.getInstance().getWordById(2).isShengci());

        // The del menu item re-enters selection mode with nothing chosen. Back then leaves it, and
        // onKeyDown returns true because it handled the key.
        shadowOf(marked).clickMenuItem(R.id.del);
        assertEquals("已选择0项", text(marked, R.id.title));
        assertTrue(marked.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("生词列表", text(marked, R.id.title));
        assertEquals(View.GONE, delButton.getVisibility());
    }

    @Test
    public void aTappedRowOpensTheWordsDetail() throws Exception {
        WordListActivity grade2 = open("csjhigh://wordlist?gaozhongtype=2");
        // Robolectric only records the started intent, so the test starts SentenceDetailActivity
        // from it. The detail shows discover with its phonetic and Chinese, and the example's
        // English and Chinese joined by a line break.
        shadowOf(list(grade2)).performItemClick(3);
        SentenceDetailActivity detail = HostTest.<SentenceDetailActivity>start(shadowOf(grade2).getNextStartedActivity()).get();
        assertEquals("discover", text(detail, R.id.english));
        assertEquals("[dɪˈskʌvə]", text(detail, R.id.phoneTic));
        assertEquals("发现", text(detail, R.id.chinese));
        assertEquals("Columbus discovered America.\n哥伦布发现了美洲。", text(detail, R.id.example));
    }
}
