/*
 * Checks the two multiple-choice quizzes: ceshi shows the English word with Chinese options, and
 * zhongyinceshi shows the reverse. Four option views hold the right answer and three others.
 * option picks a view by whether its text equals the answer, and colour reads the background a tap
 * sets. Answers update the mistake list, the marked words and the saved position in WordDatabase.
 * With word_test_auto on, a right answer moves to the next word after a short delay.
 */
package com.selrevan.highschool;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import unnamed.PrefsUtil;
import unnamed.WordDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The English→Chinese and Chinese→English quizzes.
 */
public class QuizTest extends HostTest {
    /**
     * The four answer views, in screen order.
     */
    private static final int[] OPTIONS = { R.id.daan1, R.id.daan2, R.id.daan3, R.id.daan4 };

    private static Set<String> options(Activity quiz) {
        // A set, so four different texts give a size of 4.
        Set<String> texts = new HashSet<String>();
        for (int id : OPTIONS) {
            texts.add(text(quiz, id));
        }
        return texts;
    }

    private static TextView option(Activity quiz, String answer, boolean right) {
        for (int id : OPTIONS) {
            // With right true this returns the first view showing answer; with false, the first
            // view that does not.
            if (text(quiz, id).equals(answer) == right) {
                return (TextView) quiz.findViewById(id);
            }
        }
        // Fails the test when no view matches.
        throw new AssertionError("no such option");
    }

    private static int colour(Activity quiz, TextView view) {
        // Answers colour a view with a plain ColorDrawable, and any other drawable fails the cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void click(Activity quiz, int id) {
        quiz.findViewById(id).performClick();
        idle();
    }

    /** The host starts no speech engine by itself: it reports it ready here. */
    private static String spokenOnceTheEngineStarts() {
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The speak button creates the engine, and reporting SUCCESS lets the queued text be
        // spoken.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine.getLastSpokenText();
    }

    @Test
    public void showsTheGradesFirstWordWithFourOptionsAndProgress() throws Exception {
        Activity quiz = open("csjhigh://ceshi?gaozhongtype=2");
        assertEquals("ancient", text(quiz, R.id.english));
        assertEquals("[ˈeɪnʃənt]", text(quiz, R.id.phoneTic));
        assertEquals(4, options(quiz).size());
        assertTrue(options(quiz).contains("古代的"));
        assertEquals("1", text(quiz, R.id.curr_postion));
        // Grade 2 has 1138 words, and the position counts from 1.
        assertEquals("1138", text(quiz, R.id.total_postion));
    }

    @Test
    public void aLinkWithoutAGradeOpensGradeThree() throws Exception {
        // With no gaozhongtype, grade 3 opens; its first word is abandon.
        assertEquals("abandon", text(open("csjhigh://ceshi"), R.id.english));
        assertEquals("放弃", text(open("csjhigh://zhongyinceshi"), R.id.english));
    }

    @Test
    public void answersAreColouredToastedAndRecorded() throws Exception {
        Activity quiz = open("csjhigh://ceshi?gaozhongtype=3");
        TextView wrong = option(quiz, "放弃", false);
        wrong.performClick();
        // A wrong pick is coloured as an error, toasted, and added to the grade's mistake list.
        assertEquals(ContextCompat.getColor(quiz, R.color.ceshi_item_error), colour(quiz, wrong));
        assertEquals("错误", ShadowToast.getTextOfLatestToast());
        assertEquals("abandon", WordDatabase.getInstance().getMistakeWords("3").get(0).getEnglish());

        TextView right = option(quiz, "放弃", true);
        right.performClick();
        assertEquals(ContextCompat.getColor(quiz, R.color.ceshi_item_ok), colour(quiz, right));
        // A right pick resets the earlier wrong view and removes the word from the mistake list.
        assertEquals(ContextCompat.getColor(quiz, R.color.ceshi_item), colour(quiz, wrong));
        assertEquals("恭喜,选择正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, WordDatabase.getInstance().getMistakeWords("3").size());
    }

    @Test
    public void nextAndPreviousStayInTheGradeAndThePositionIsResumed() throws Exception {
        Activity quiz = open("csjhigh://ceshi?gaozhongtype=3");
        // Previous on the first word stays on it.
        click(quiz, R.id.shangyiti);
        assertEquals("abandon", text(quiz, R.id.english));
        click(quiz, R.id.xiayiti);
        click(quiz, R.id.xiayiti);
        assertEquals("accumulate", text(quiz, R.id.english));
        assertEquals("3", text(quiz, R.id.curr_postion));
        click(quiz, R.id.shangyiti);
        assertEquals("absorb", text(quiz, R.id.english));

        // Reopening resumes at the saved position, kept apart for each grade and each quiz type.
        // Grade 1 is still at adventure, and the Chinese quiz for grade 3 starts from its own
        // first word.
        assertEquals("absorb", text(open("csjhigh://ceshi?gaozhongtype=3"), R.id.english));
        assertEquals("adventure", text(open("csjhigh://ceshi?gaozhongtype=1"), R.id.english));
        assertEquals("放弃", text(open("csjhigh://zhongyinceshi?gaozhongtype=3"), R.id.english));
    }

    @Test
    public void markSpeakAndAutoAdvance() throws Exception {
        Activity quiz = open("csjhigh://ceshi?gaozhongtype=1");
        click(quiz, R.id.shengci);
        // The mark button toggles its label, and the grade's marked words go between 1 and 0.
        assertEquals(quiz.getString(R.string.del_shengci), text(quiz, R.id.shengci));
        assertEquals(1, WordDatabase.getInstance().getMarkedWords("1").size());
        click(quiz, R.id.shengci);
        assertEquals(quiz.getString(R.string.add_shengci), text(quiz, R.id.shengci));
        assertEquals(0, WordDatabase.getInstance().getMarkedWords("1").size());

        click(quiz, R.id.showPhoneTic);
        assertEquals("adventure", spokenOnceTheEngineStarts());

        option(quiz, "冒险", true).performClick();
        // Without auto-advance a right answer stays on the same word after one second.
        shadowOf(quiz.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("adventure", text(quiz, R.id.english));
        PrefsUtil.putString("word_test_auto", "true");
        option(quiz, "冒险", true).performClick();
        shadowOf(quiz.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With word_test_auto on, the quiz moves to the next word within one second.
        assertEquals("brave", text(quiz, R.id.english));
    }

    @Test
    public void chineseToEnglishShowsTheMeaningWithEnglishOptions() throws Exception {
        Activity quiz = open("csjhigh://zhongyinceshi?gaozhongtype=2");
        assertEquals("古代的", text(quiz, R.id.english));
        assertTrue(options(quiz).contains("ancient"));
        TextView right = option(quiz, "ancient", true);
        right.performClick();
        assertEquals(ContextCompat.getColor(quiz, R.color.ceshi_item_ok), colour(quiz, right));
        option(quiz, "ancient", false).performClick();
        assertEquals("错误", ShadowToast.getTextOfLatestToast());
        assertEquals("ancient", WordDatabase.getInstance().getMistakeWords("2").get(0).getEnglish());

        PrefsUtil.putString("word_test_auto", "true");
        option(quiz, "ancient", true).performClick();
        shadowOf(quiz.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // In this quiz the english view shows the Chinese meaning. After a right answer the next
        // word's meaning appears, while speech still uses the English word.
        assertEquals("益处", text(quiz, R.id.english));
        assertEquals("2", text(quiz, R.id.curr_postion));
        click(quiz, R.id.showPhoneTic);
        assertEquals("benefit", spokenOnceTheEngineStarts());
    }
}
