/*
 * Checks WordDatabase's queries and writes against the seeded word database of 24 words spread
 * over grades, where a grade is passed as a string such as "1" or "3". Every test reaches the same
 * singleton through db() and reads back what it wrote. The asserts therefore expect each test to
 * start with no marks, mistakes, daily sentences or web articles saved. Word ids keep the same
 * meaning across tests: 1 is abandon and 3 is accumulate in grade 3, and 9 is adventure in grade
 * 1. That is why a mark or mistake on an id shows only in its own grade's list.
 */
package com.selrevan.highschool;

import android.database.sqlite.SQLiteDatabase;

import com.selrevan.highschool.model.Ds;
import com.selrevan.highschool.model.DsWarp;
import com.selrevan.highschool.model.DuanYu;
import com.selrevan.highschool.model.Index;
import com.selrevan.highschool.model.WbArticle;
import com.selrevan.highschool.model.Word;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.WordDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * WordDatabase's calls on the database that the app builds on first start.
 */
public class WordDatabaseTest extends HostTest {
    private WordDatabase db() {
        return WordDatabase.getInstance();
    }

    /**
     * The list methods used here give an ArrayList<?>, so each element is cast to Word; an element
     * of another type would throw ClassCastException.
     */
    private static String englishOf(ArrayList<?> words, int i) {
        return ((Word) words.get(i)).getEnglish();
    }

    @Test
    public void marksAreSetClearedAndListedPerGrade() {
        // Id 1 is a grade 3 word, and id 10's mark is cleared again by the 0 below, so for grade
        // "1" only id 9 stays marked.
        db().updateMark(9, 1);
        db().updateMark(10, 1);
        db().updateMark(1, 1);
        db().updateMark(10, 0);
        ArrayList<?> marked = db().getMarkedWords("1");
        assertEquals(1, marked.size());
        assertEquals("adventure", englishOf(marked, 0));
        // isShengci on the returned Word reflects the mark set by updateMark(9, 1); grade "4" then
        // gives an empty list, not null.
        assertTrue(((Word) marked.get(0)).isShengci());
        assertEquals(0, db().getMarkedWords("4").size());
    }

    @Test
    public void onlyWrongAnswersAreMistakes() {
        // Only the value 2 counts as a mistake. Id 2, given 1, is left out, and id 9 is a grade 1
        // word, so grade "3" lists abandon alone.
        db().updateCuoti(1, 2);
        db().updateCuoti(2, 1);
        db().updateCuoti(9, 2);
        ArrayList<Word> mistakes = db().getMistakeWords("3");
        assertEquals(1, mistakes.size());
        assertEquals("abandon", mistakes.get(0).getEnglish());
    }

    @Test
    public void cuotiColumnIsAddedToATableWithoutIt() {
        // Opens the database file directly, drops the cuoti column and closes the handle before
        // any db() call, so WordDatabase meets a highschool table that lacks the column.
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(
                WordApplication.context.getDatabasePath("highschool.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        raw.execSQL("ALTER TABLE highschool DROP COLUMN cuoti");
        raw.close();
        // The reads must still work on that table and the mistake list must start empty;
        // updateCuoti(3, 2) then makes accumulate its only entry.
        assertEquals(24, db().getTestWords().size());
        assertEquals(0, db().getMistakeWords("3").size());
        db().updateCuoti(3, 2);
        assertEquals("accumulate", db().getMistakeWords("3").get(0).getEnglish());
    }

    @Test
    public void countsByGradeAndPrefix() {
        // Grade "9" has no words and counts 0. A null grade counts the prefix over all grades,
        // which still gives 2 because both "ab" words, abandon and absorb, are in grade 3.
        assertEquals(8, db().countWords("2"));
        assertEquals(0, db().countWords("9"));
        assertEquals(2, db().countWordsByPrefix("ab", "3"));
        assertEquals(0, db().countWordsByPrefix("ab", "1"));
        assertEquals(2, db().countWordsByPrefix("ab", null));
    }

    @Test
    public void lookupsFillTheWord() {
        // A row is found only where the id belongs to the given grade. Id 1 in "3" comes back with
        // Chinese, phonetic and example, while id 1 in "1" gives null, as does the unknown id 99
        // in getWordById.
        Word word = db().getWordByIdAndList(1, "3");
        assertEquals("abandon", word.getEnglish());
        assertEquals("放弃", word.getChinese());
        assertEquals("[əˈbændən]", word.getPhonetic());
        assertEquals("They had to abandon the car.", word.getExample().getEnglish());
        assertEquals("他们不得不弃车。", word.getExample().getChinese());
        assertNull(db().getWordByIdAndList(1, "1"));
        assertEquals("adventure", db().getWordById(9).getEnglish());
        assertNull(db().getWordById(99));
    }

    @Test
    public void quizIndexesMapToTheGradesWords() {
        // The first argument is not a row id but is looked up within the grade's words: 980 gives
        // 17 in grade "2" and 2118 gives 1 in grade "3". A miss also returns 1, so it looks the
        // same as a real match on id 1.
        assertEquals(17, db().getTestId(980, "2"));
        assertEquals(1, db().getTestId(2118, "3"));
        // an index of another grade finds nothing and falls back to 1
        assertEquals(1, db().getTestId(980, "3"));
        // getTestWords takes no grade and returns all 24 words.
        assertEquals(24, db().getTestWords().size());
    }

    @Test
    public void listsByRangeAndGrade() {
        // Both ends of the range are included, so 2 to 4 yields three rows, starting with absorb.
        Index index = new Index();
        index.setStartRange(2);
        index.setEndRange(4);
        ArrayList<?> range = db().getWordsInRange(index);
        assertEquals(3, range.size());
        assertEquals("absorb", englishOf(range, 0));
        // Grade "2" yields its 8 words with ancient first, while an empty grade string yields all
        // 24 rows rather than none.
        ArrayList<?> grade2 = db().getWordsByList("2");
        assertEquals(8, grade2.size());
        assertEquals("ancient", englishOf(grade2, 0));
        assertEquals(24, db().getWordsByList("").size());
    }

    @Test
    public void randomOptionsAreThreeOtherWords() {
        // The options are drawn at random, so the checks run ten times to make a bad draw, such as
        // the word's own meaning among the options, likely to show.
        for (int i = 0; i < 10; i++) {
            ArrayList<?> chinese = db().getRandomChineseOptions(1);
            assertEquals(3, chinese.size());
            assertFalse(chinese.contains("放弃"));
            ArrayList<?> english = db().getRandomEnglishOptions(1);
            assertEquals(3, english.size());
            assertFalse(english.contains("abandon"));
        }
    }

    @Test
    public void dictionaryRowsCarryTheWordsId() {
        // Each dictionary row carries its word's id in cet4_rowid, which is 1 for abandon.
        ArrayList<?> dict = db().getDictWords();
        assertEquals(24, dict.size());
        Word first = (Word) dict.get(0);
        assertEquals("abandon", first.getEnglish());
        assertEquals(1, first.getCet4_rowid());
    }

    @Test
    public void dailySentencesAreSavedOncePerDatelineNewestFirst() {
        // With nothing saved, getRecentDsList gives null rather than an empty wrapper.
        assertNull(db().getRecentDsList());
        DsWarp warp = new DsWarp();
        warp.setDsArrayList(new ArrayList<Ds>(Arrays.asList(ds("2026-12-01", "one"), ds("2026-12-02", "two"))));
        // The second save repeats the second dateline with new content. The earlier row is kept,
        // so two rows remain and that dateline still reads "two".
        db().saveDailySentences(warp);
        warp.setDsArrayList(new ArrayList<Ds>(Arrays.asList(ds("2026-12-02", "again"))));
        db().saveDailySentences(warp);
        // Both getRecentDsList and getLatestDsList put the newest dateline first: "two" at index 0
        // and "one" at 1.
        ArrayList<Ds> recent = db().getRecentDsList().getDsArrayList();
        assertEquals(2, recent.size());
        assertEquals("two", recent.get(0).getContent());
        assertEquals("one", db().getLatestDsList().getDsArrayList().get(1).getContent());
        assertEquals("two", db().getDsByDateline("2026-12-02").getContent());
    }

    private static Ds ds(String dateline, String content) {
        Ds ds = new Ds();
        ds.setDateline(dateline);
        ds.setContent(content);
        return ds;
    }

    @Test
    public void articlesAndPhrases() {
        // Titles come back as Word objects, with the article id in at_id and the title in english.
        // getArticleContent gives the stored HTML for an id and null for an unknown id such as
        // "99".
        ArrayList<Word> titles = db().getArticleTitles("1");
        assertEquals(2, titles.size());
        assertEquals("1", titles.get(0).getAt_id());
        assertEquals("My School Life", titles.get(0).getEnglish());
        assertTrue(db().getArticleContent("1").getContent().startsWith("<h3>My School Life</h3>"));
        assertNull(db().getArticleContent("99"));
        ArrayList<Word> phrases = db().getPhrases();
        assertEquals(3, phrases.size());
        assertEquals("give up", phrases.get(0).getEnglish());
    }

    @Test
    public void phraseAndSentenceJsonShareAWordsRow() {
        // The duanyu field is a JSON array held as an escaped string inside the outer JSON, and
        // the row is later found by that object's word, "give".
        DuanYu duanYu = new DuanYu("{\"word\":\"give\",\"duanyu\":\"[{\\\"english\\\":\\\"give up\\\",\\\"chinese\\\":\\\"放弃\\\"}]\"}");
        db().saveDuanyu(duanYu);
        // setYuju on the same object, followed by saveYuju, stores the sentences against the same
        // word, so both reads below come from one row. A word never saved, such as "take", gives
        // null.
        duanYu.setYuju("[{\"english\":\"Never give up.\",\"chinese\":\"永不放弃。\"},{\"english\":\"Give it to me.\",\"chinese\":\"给我。\"}]");
        db().saveYuju(duanYu);
        DuanYu phrases = db().getDuanyuByWord("give");
        assertEquals("放弃", phrases.getDuanyuList().get(0).getChinese());
        DuanYu sentences = db().getYujuByWord("give");
        assertEquals(2, sentences.getYujuList().size());
        assertEquals("Never give up.", sentences.getYujuList().get(0).getEnglish());
        assertNull(db().getDuanyuByWord("take"));
    }

    @Test
    public void webArticlesAreSavedOncePerUrl() {
        // The list saved below holds the same article twice, but only one row is kept because rows
        // are stored once per URL.
        assertTrue(db().isWbArticlesEmpty());
        WbArticle article = new WbArticle();
        article.setTitle("News");
        article.setUrl("https://example.com/a");
        article.setTime("2026-12-01");
        db().saveWbArticles(new ArrayList<WbArticle>(Arrays.asList(article, article)));
        assertFalse(db().isWbArticlesEmpty());
        assertEquals(1, db().getRecentWbArticles().getArticles().size());
        assertEquals("News", db().getRecentWbArticles().getArticles().get(0).getTitle());
    }
}
