package com.selrevan.highschool;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.selrevan.highschool.model.AppItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher home, the grid menus and the settings screen.
 */
public class MenuScreensTest extends HostTest {
    private static GridView grid(Activity activity) {
        return (GridView) activity.findViewById(R.id.gridView);
    }

    private static String url(Activity activity, int position) {
        // Items are AppItem, and the link is read from the adapter without tapping.
        return ((AppItem) grid(activity).getAdapter().getItem(position)).getUrl();
    }

    @Test
    public void homeListsItsItemsAndATapOpensTheLinkedScreen() throws Exception {
        Activity home = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.selrevan.highschool")).get();
        assertTrue(home instanceof MainActivity);
        assertEquals("高中英语词汇", text(home, R.id.title));
        ListAdapter adapter = grid(home).getAdapter();
        // The order matters: position 1 is the second grade and position 3 the spelling test.
        String[] names = { "高一英语", "高二英语", "高三英语", "拼写测试", "去广告", "意见反馈", "设置" };
        assertEquals(names.length, adapter.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((AppItem) adapter.getItem(i)).getItemname());
        }
        assertEquals("csjhigh://gridview?list_type=4&gaozhongtype=3", url(home, 3));

        // Tapping position 1 (高二英语) starts the grade-2 menu link.
        shadowOf(grid(home)).performItemClick(1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("csjhigh://gridview?list_type=2", next.getDataString());
        Activity menu = start(next).get();
        assertTrue(menu instanceof CommonGirdViewActivity);
        assertEquals("高二英语", text(menu, R.id.title));
    }

    @Test
    public void gradeMenusLinkTheGradesSixScreens() throws Exception {
        Activity menu = open("csjhigh://gridview?list_type=1");
        assertEquals("高一英语", text(menu, R.id.title));
        // Each grade menu has six entries, all carrying that grade in gaozhongtype.
        assertEquals(6, grid(menu).getAdapter().getCount());
        assertEquals("csjhigh://wordlist?gaozhongtype=1", url(menu, 0));
        assertEquals("csjhigh://ceshi?gaozhongtype=1", url(menu, 2));

        shadowOf(grid(menu)).performItemClick(3);
        assertEquals("csjhigh://zhongyinceshi?gaozhongtype=1", shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void spellingAndAdRemovalMenusAndAnUnknownType() throws Exception {
        Activity spelling = open("csjhigh://gridview?list_type=4&gaozhongtype=3");
        assertEquals("拼写测试", text(spelling, R.id.title));
        // list_type=4 with gaozhongtype=3 gives three spelling entries for grade 3.
        assertEquals(3, grid(spelling).getAdapter().getCount());
        assertEquals("csjhigh://spelltest?type=ALL&gaozhongtype=3", url(spelling, 0));

        Activity reward = open("csjhigh://gridview?list_type=5");
        assertEquals("去广告", text(reward, R.id.title));
        assertEquals(2, grid(reward).getAdapter().getCount());

        // An unknown list_type, or none at all, leaves the grid without an adapter.
        assertNull(grid(open("csjhigh://gridview?list_type=9")).getAdapter());
        assertNull(grid(open("csjhigh://gridview")).getAdapter());
    }

    @Test
    public void aLinkToAScreenNotInTheAppIsCaught() throws Exception {
        // Makes starting an activity not declared in the manifest fail, as it would on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity menu = open("csjhigh://gridview?list_type=3");
        shadowOf(grid(menu)).performItemClick(4);
        // Item 4 of the grade-3 menu links to an undeclared screen. The failed start is caught,
        // nothing is recorded and the menu stays open.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void settingsSwitchesAreReadBackAsEnabled() throws Exception {
        Activity settings = open("csjhigh://settings");
        CompoundButton notification = (CompoundButton) settings.findViewById(R.id.show_notification);
        assertFalse(notification.isChecked());
        notification.performClick();
        // The switch stores a string that PrefsUtil.isEnabled reads as on, and the other key is
        // left untouched.
        assertTrue(PrefsUtil.isEnabled(PrefsUtil.getString("show_notification")));
        assertFalse(PrefsUtil.isEnabled(PrefsUtil.getString("word_test_auto")));
        // A newly opened settings screen shows the stored state.
        assertTrue(((CompoundButton) open("csjhigh://settings").findViewById(R.id.show_notification)).isChecked());
        notification.performClick();
        // A second click turns the setting back off.
        assertFalse(PrefsUtil.isEnabled(PrefsUtil.getString("show_notification")));
    }
}
