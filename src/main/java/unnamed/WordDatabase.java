/*
 * Wraps one SQLite database behind a lazily created singleton, turning rows of several tables into
 * model objects and writing back marks and downloaded content. The word readers query the
 * highschool table, optionally narrowed to one list by a type string of "1", "2" or "3". Each
 * reader builds every Word the same way and passes the example column through parseSentences.
 * Methods that read or write the cuoti column first call addCuotiColumnIfMissing so that the
 * column exists. Daily items and wb_article rows are saved only when no row with the same dateline
 * or url exists, so each save looks up before it inserts. Most methods catch errors, report them
 * through Analytics and return null, 0 or a fallback value instead of throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.selrevan.highschool.WordApplication;
import com.selrevan.highschool.model.Article;
import com.selrevan.highschool.model.Ds;
import com.selrevan.highschool.model.DsWarp;
import com.selrevan.highschool.model.DuanYu;
import com.selrevan.highschool.model.Index;
import com.selrevan.highschool.model.Sentence;
import com.selrevan.highschool.model.WbArticle;
import com.selrevan.highschool.model.Word;

import java.util.ArrayList;

public class WordDatabase {

	/**
	 * Shared handle for every query. It stays null if opening failed in the constructor. In that
	 * case each later call throws inside its own try block and is reported, except
	 * countWordsByPrefix, which lets the error reach its caller.
	 */
	private SQLiteDatabase database;
	/**
	 * Set on the first getInstance call and reused after that, so every caller shares one open
	 * database handle.
	 */
	private static WordDatabase instance;

	/**
	 * Opens the app's database file, which WordApplication creates on first start. On failure the
	 * error is reported and the database field stays null.
	 */
	private WordDatabase() {
		try {
			// If no file exists at this path, openOrCreateDatabase creates an empty database there
			// instead of raising an error.
			database = SQLiteDatabase.openOrCreateDatabase(
					WordApplication.context.getDatabasePath("highschool.db"),
					null);
		} catch (Throwable t) {
			t.printStackTrace();
			Analytics.reportError(WordApplication.context, t);
		}
	}

	public static WordDatabase getInstance() {
		if (instance == null) {
			instance = new WordDatabase();
		}
		return instance;
	}

	/**
	 * Writes the mark column, which every word reader copies into Word through setShengci;
	 * getMarkedWords selects the rows where mark equals 1. An id with no row changes nothing and
	 * raises no error.
	 */
	public void updateMark(int id, int mark) {
		try {
			String sql = "update highschool set mark = ? where _id = ?";
			String[] args = new String[] { "" + mark, "" + id };
			database.execSQL(sql, args);
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
		}
	}

	/**
	 * Makes sure the cuoti column exists before writing to it, because the column is added at
	 * runtime rather than assumed. getMistakeWords later selects the rows whose cuoti equals 2.
	 */
	public void updateCuoti(int id, int cuoti) {
		try {
			addCuotiColumnIfMissing();
			String sql = "update highschool set cuoti = ? where _id = ?";
			String[] args = new String[] { "" + cuoti, "" + id };
			database.execSQL(sql, args);
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
		}
	}

	/**
	 * Detects the column by searching the stored CREATE TABLE text of highschool in sqlite_master
	 * for the substring cuoti. After ALTER TABLE ADD, SQLite rewrites that stored text to include
	 * the new column, so the next call finds it and does nothing, and repeated calls are harmless.
	 * Any occurrence of cuoti in that text counts as a match, not only a column definition.
	 */
	public void addCuotiColumnIfMissing() {
		try {
			String sql = "select * from sqlite_master where name = ? and sql like ?";
			String[] args = new String[] { "highschool", "%cuoti%" };
			Cursor cursor = database.rawQuery(sql, args);
			boolean hasCuoti = false;
			if (cursor != null && cursor.moveToFirst()) {
				hasCuoti = true;
			}
			cursor.close();
			if (!hasCuoti) {
				sql = "alter table highschool ADD  cuoti INTEGER";
				database.execSQL(sql);
			}
		} catch (Throwable t) {
			t.printStackTrace();
			Analytics.reportError(WordApplication.context, t);
		}
	}

	/**
	 * Returns the words of the chosen list whose cuoti value is 2, in table scan order. A query
	 * error yields null rather than an empty list, so callers must check for null.
	 */
	public ArrayList<Word> getMistakeWords(String type) {
		// Called outside the try block, but it catches its own errors. A failed ALTER therefore
		// surfaces only later, as a failed query in this method.
		addCuotiColumnIfMissing();
		ArrayList<Word> words;
		try {
			String whereClause = null;
			if (!TextUtils.isEmpty(type)) {
				if (type.equals("1")) {
					whereClause = "list = 1";
				} else if (type.equals("2")) {
					whereClause = "list = 2 ";
				} else if (type.equals("3")) {
					whereClause = "list = 3 ";
				}
			}
			// For type "2" the built text reads: select * from highschool where cuoti = 2 and list
			// = 2.
			String sql = "select * from highschool where cuoti = 2 and "
					+ whereClause;
			Cursor cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			words = new ArrayList<Word>();
			// On an empty result, moveToFirst leaves the cursor after the last row, so the loop
			// body never runs and an empty list is returned.
			while (!cursor.isAfterLast()) {
				Word word = new Word();
				word.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
				word.setEnglish(cursor.getString(cursor
						.getColumnIndex("english")));
				word.setChinese(cursor.getString(cursor
						.getColumnIndex("chinese")));
				word.setShengci(cursor.getInt(cursor.getColumnIndex("mark")));
				// The phonetic is wrapped in square brackets here, so a stored abc comes back to
				// callers as [abc].
				word.setPhonetic("["
						+ cursor.getString(cursor.getColumnIndex("phonetic"))
						+ "]");
				// 获得例句
				String ex = cursor.getString(cursor.getColumnIndex("example"));
				// Only the first two '#'-separated parts of the example become a Sentence. When
				// the example has no '#', the word keeps no example and no sentence list.
				ArrayList<Sentence> sl = parseSentences(ex);
				if (sl != null && sl.size() > 0) {
					word.setExample(sl.get(0));
					word.setSentenceList(sl);
				}
				words.add(word);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
		return words;
	}

	/**
	 * Uses the same row-to-Word mapping as getMistakeWords, but selects the rows whose mark is 1,
	 * the value written by updateMark. The list is raw-typed, although it holds Word objects.
	 */
	public ArrayList getMarkedWords(String type) {
		ArrayList<Word> words;
		try {
			String whereClause = null;
			if (!TextUtils.isEmpty(type)) {
				if (type.equals("1")) {
					whereClause = "list = 1";
				} else if (type.equals("2")) {
					whereClause = "list = 2 ";
				} else if (type.equals("3")) {
					whereClause = "list = 3 ";
				}
			}
			String sql = "select * from highschool where mark = 1 and "
					+ whereClause;
			Cursor cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			words = new ArrayList<Word>();
			while (!cursor.isAfterLast()) {
				Word word = new Word();
				word.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
				word.setEnglish(cursor.getString(cursor
						.getColumnIndex("english")));
				word.setChinese(cursor.getString(cursor
						.getColumnIndex("chinese")));
				word.setShengci(cursor.getInt(cursor.getColumnIndex("mark")));
				word.setPhonetic("["
						+ cursor.getString(cursor.getColumnIndex("phonetic"))
						+ "]");
				// 获得例句
				String ex = cursor.getString(cursor.getColumnIndex("example"));
				ArrayList<Sentence> sl = parseSentences(ex);
				if (sl != null && sl.size() > 0) {
					word.setExample(sl.get(0));
					word.setSentenceList(sl);
				}
				words.add(word);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
		return words;
	}

	/**
	 * Counts the rows of the chosen list with count(*), whose single result column is read at
	 * index 0. On error the count stays 0, so a caller cannot tell a failure from an empty list.
	 */
	public int countWords(String type) {
		int c = 0;
		try {
			String whereClause = null;
			if (!TextUtils.isEmpty(type)) {
				if (type.equals("1")) {
					whereClause = "list = 1";
				} else if (type.equals("2")) {
					whereClause = "list = 2 ";
				} else if (type.equals("3")) {
					whereClause = "list = 3 ";
				}
			}
			String sql = "select count(*) from highschool where " + whereClause;
			Cursor cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			c = cursor.getInt(0);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			Analytics.reportError(WordApplication.context, e);
		}
		return c;
	}

	/**
	 * Counts the words that start with prefix by binding prefix% to LIKE. For prefix ab and type
	 * "1", the query binds ab% and appends and list = 1. SQLite's LIKE ignores ASCII case, so AB
	 * gives the same count, and a % or _ inside prefix acts as a wildcard.
	 */
	public int countWordsByPrefix(String prefix, String type) {
		// Any type other than "1", "2" or "3" adds no list filter.
		String whereClause = "";
		if (!TextUtils.isEmpty(type)) {
			if (type.equals("1")) {
				whereClause = "and list = 1";
			} else if (type.equals("2")) {
				whereClause = "and list = 2 ";
			} else if (type.equals("3")) {
				whereClause = "and list = 3 ";
			}
		}
		// the prefix is bound as an argument instead of being spliced into the SQL
		String sql = "select count(*) from highschool where english like ? "
				+ whereClause;
		String[] args = new String[] { "" + prefix + "%" };
		// Unlike the other readers, this method has no try block, so a query error or a null
		// database handle propagates to the caller.
		Cursor cursor = database.rawQuery(sql, args);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	/**
	 * Returns the word with this _id only if it also belongs to the chosen list. A row that sits
	 * in another list gives null, as does a query error.
	 */
	public Word getWordByIdAndList(int id, String type) {
		try {
			String whereClause = null;
			if (!TextUtils.isEmpty(type)) {
				if (type.equals("1")) {
					whereClause = "and list = 1";
				} else if (type.equals("2")) {
					whereClause = "and list = 2 ";
				} else if (type.equals("3")) {
					whereClause = "and list = 3 ";
				}
			}
			String sql = "select * from highschool where _id = ? " + whereClause;
			String[] args = new String[] { "" + id };
			Cursor cursor = database.rawQuery(sql, args);
			// An empty result closes the cursor and returns null before any column is read.
			// Without this check, reading columns from the empty cursor would throw.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
			} else {// 如果没有这条数据，则返回null
				cursor.close();
				return null;
			}
			Word word = new Word();
			word.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			word.setEnglish(cursor.getString(cursor.getColumnIndex("english")));
			word.setChinese(cursor.getString(cursor.getColumnIndex("chinese")));
			word.setShengci(cursor.getInt(cursor.getColumnIndex("mark")));
			word.setPhonetic("["
					+ cursor.getString(cursor.getColumnIndex("phonetic")) + "]");
			// 获得例句
			String ex = cursor.getString(cursor.getColumnIndex("example"));
			ArrayList<Sentence> sl = parseSentences(ex);
			if (sl != null && sl.size() > 0) {
				word.setExample(sl.get(0));
				word.setSentenceList(sl);
			}
			cursor.close();
			return word;
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
		}
		return null;
	}

	/**
	 * Works like getWordByIdAndList but without the list condition, so any existing _id is found.
	 */
	public Word getWordById(int id) {
		try {
			String sql = "select * from highschool where _id = ?";
			String[] args = new String[] { "" + id };
			Cursor cursor = database.rawQuery(sql, args);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
			} else {// 如果没有这条数据，则返回null
				cursor.close();
				return null;
			}
			Word word = new Word();
			word.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			word.setEnglish(cursor.getString(cursor.getColumnIndex("english")));
			word.setChinese(cursor.getString(cursor.getColumnIndex("chinese")));
			word.setShengci(cursor.getInt(cursor.getColumnIndex("mark")));
			word.setPhonetic("["
					+ cursor.getString(cursor.getColumnIndex("phonetic")) + "]");
			// 获得例句
			String ex = cursor.getString(cursor.getColumnIndex("example"));
			ArrayList<Sentence> sl = parseSentences(ex);
			if (sl != null && sl.size() > 0) {
				word.setExample(sl.get(0));
				word.setSentenceList(sl);
			}
			cursor.close();
			return word;
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
		}
		return null;
	}

	/**
	 * Looks up the testid column of the englishtest row that has this _id in the chosen list. When
	 * no row matches, getInt on the empty cursor throws. The finally block still closes the
	 * cursor, and the outer catch reports the error and returns 1.
	 */
	public int getTestId(int id, String type) {
		try {
			String whereClause = null;
			if (!TextUtils.isEmpty(type)) {
				if (type.equals("1")) {
					whereClause = "list = 1";
				} else if (type.equals("2")) {
					whereClause = "list = 2 ";
				} else if (type.equals("3")) {
					whereClause = "list = 3 ";
				}
			}
			String sql = "select * from englishtest where _id = ? and "
					+ whereClause;
			String[] args = new String[] { "" + id };
			Cursor cursor = database.rawQuery(sql, args);
			// The inner try/finally closes the cursor whether the column read returns normally or
			// throws.
			try {
				cursor.moveToFirst();
				int testId = cursor.getInt(cursor.getColumnIndex("testid"));
				return testId;
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
		}
		return 1;
	}

	/**
	 * Both bounds are inclusive. Start 1 and end 20 return whichever rows have an _id from 1 to
	 * 20, so gaps in the ids give fewer than 20 words. The query does not sort, so rows come in
	 * scan order.
	 */
	public ArrayList getWordsInRange(Index index) {
		ArrayList<Word> words;
		try {
			String sql = "select * from highschool where _id >= ? and _id <= ?";
			String[] args = new String[] { "" + index.getStartRange(),
					"" + index.getEndRange() };
			Cursor cursor = database.rawQuery(sql, args);
			cursor.moveToFirst();
			words = new ArrayList<Word>();
			while (!cursor.isAfterLast()) {
				Word word = new Word();
				word.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
				word.setEnglish(cursor.getString(cursor
						.getColumnIndex("english")));
				word.setChinese(cursor.getString(cursor
						.getColumnIndex("chinese")));
				word.setShengci(cursor.getInt(cursor.getColumnIndex("mark")));
				word.setPhonetic("["
						+ cursor.getString(cursor.getColumnIndex("phonetic"))
						+ "]");
				// 获得例句
				String ex = cursor.getString(cursor.getColumnIndex("example"));
				ArrayList<Sentence> sl = parseSentences(ex);
				if (sl != null && sl.size() > 0) {
					word.setExample(sl.get(0));
					word.setSentenceList(sl);
				}
				words.add(word);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
		return words;
	}

	/**
	 * Joins highschool to englishtest on testid and yields one Word for each englishtest row whose
	 * testid names a highschool _id. Two englishtest rows with the same testid give that word
	 * twice.
	 */
	public ArrayList getTestWords() {
		// Called before the query so that highschool.cuoti names an existing column.
		addCuotiColumnIfMissing();
		ArrayList<Word> words;
		try {
			// The columns are listed with table prefixes, so the unqualified names read below,
			// such as _id, resolve to highschool's columns and not to englishtest's.
			String sql = "SELECT highschool._id,highschool.english,highschool.chinese,"
					+ "highschool.phonetic,highschool.mark,highschool.example,highschool.cuoti "
					+ "FROM highschool, englishtest "
					+ "WHERE highschool._id = englishtest.testid";
			Cursor cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			words = new ArrayList<Word>();
			while (!cursor.isAfterLast()) {
				Word word = new Word();
				word.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
				word.setEnglish(cursor.getString(cursor
						.getColumnIndex("english")));
				word.setChinese(cursor.getString(cursor
						.getColumnIndex("chinese")));
				word.setShengci(cursor.getInt(cursor.getColumnIndex("mark")));
				word.setPhonetic("["
						+ cursor.getString(cursor.getColumnIndex("phonetic"))
						+ "]");
				// 获得例句
				String ex = cursor.getString(cursor.getColumnIndex("example"));
				ArrayList<Sentence> sl = parseSentences(ex);
				if (sl != null && sl.size() > 0) {
					word.setExample(sl.get(0));
					word.setSentenceList(sl);
				}
				words.add(word);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
		return words;
	}

	/**
	 * Picks up to three chinese values, in random order, from rows other than id. A table with
	 * fewer than four rows gives fewer values. Different rows with the same chinese text can both
	 * be picked, so values may repeat.
	 */
	public ArrayList getRandomChineseOptions(int id) {
		ArrayList<String> ops;
		try {
			String sql = "select chinese from highschool where _id!=? order by random() limit 3";
			String[] args = new String[] { "" + id };
			Cursor cursor = database.rawQuery(sql, args);
			cursor.moveToFirst();
			ops = new ArrayList<String>();
			while (!cursor.isAfterLast()) {
				ops.add(cursor.getString(cursor.getColumnIndex("chinese")));
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
		return ops;
	}

	/**
	 * Same as getRandomChineseOptions, but returns english values from up to three random rows
	 * other than id.
	 */
	public ArrayList getRandomEnglishOptions(int id) {
		ArrayList<String> ops;
		try {
			String sql = "select english from highschool where _id!=? order by random() limit 3";
			String[] args = new String[] { "" + id };
			Cursor cursor = database.rawQuery(sql, args);
			cursor.moveToFirst();
			ops = new ArrayList<String>();
			while (!cursor.isAfterLast()) {
				ops.add(cursor.getString(cursor.getColumnIndex("english")));
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
		return ops;
	}

	/**
	 * Uses query() with a bound list argument. When type is empty or not "1" to "3", the selection
	 * stays null, which query() treats as no WHERE clause, so every highschool row is returned.
	 */
	public ArrayList getWordsByList(String type) {
		ArrayList<Word> words;
		try {
			String whereClause = null;
			String[] whereArgs = null;
			if (!TextUtils.isEmpty(type)) {
				if (type.equals("1")) {
					whereClause = "list=?";
					whereArgs = new String[] { "1" };
				} else if (type.equals("2")) {
					whereClause = "list=?";
					whereArgs = new String[] { "2" };
				} else if (type.equals("3")) {
					whereClause = "list=?";
					whereArgs = new String[] { "3" };
				}
			}
			Cursor cursor = database.query("highschool", null, whereClause,
					whereArgs, null, null, null);
			cursor.moveToFirst();
			words = new ArrayList<Word>();
			while (!cursor.isAfterLast()) {
				Word word = new Word();
				word.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
				word.setEnglish(cursor.getString(cursor
						.getColumnIndex("english")));
				word.setChinese(cursor.getString(cursor
						.getColumnIndex("chinese")));
				word.setShengci(cursor.getInt(cursor.getColumnIndex("mark")));
				word.setPhonetic("["
						+ cursor.getString(cursor.getColumnIndex("phonetic"))
						+ "]");
				// 获得例句
				String ex = cursor.getString(cursor.getColumnIndex("example"));
				ArrayList<Sentence> sl = parseSentences(ex);
				if (sl != null && sl.size() > 0) {
					word.setExample(sl.get(0));
					word.setSentenceList(sl);
				}
				words.add(word);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
		return words;
	}

	/**
	 * Reads every dict row into a Word that carries only cet4_rowid, english and chinese. The _id,
	 * mark, phonetic and example fields stay unset.
	 */
	public ArrayList getDictWords() {
		ArrayList<Word> words;
		try {
			Cursor cursor = database.query("dict", null, null, null, null,
					null, null);
			cursor.moveToFirst();
			words = new ArrayList<Word>();
			while (!cursor.isAfterLast()) {
				Word word = new Word();
				word.setCet4_rowid(cursor.getInt(cursor
						.getColumnIndex("cet4_rowid")));
				word.setEnglish(cursor.getString(cursor
						.getColumnIndex("english")));
				word.setChinese(cursor.getString(cursor
						.getColumnIndex("chinese")));
				words.add(word);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
		return words;
	}

	/**
	 * Splits on '#' and builds one Sentence from the first two parts: a#b#c gives Sentence(a, b)
	 * and drops c. Null input, or text that splits into a single part such as a or a#, returns
	 * null. A returned list never has more than one element.
	 */
	private ArrayList<Sentence> parseSentences(String s) {
		if (s != null) {
			try {
				String[] eds = s.split("#");
				if (eds.length > 1) {
					ArrayList<Sentence> l = new ArrayList<Sentence>();
					l.add(new Sentence(eds[0], eds[1]));
					return l;
				}
			} catch (Exception e) {
				Analytics.reportError(WordApplication.context, e);
			}
		}
		return null;
	}

	/**
	 * Inserts each Ds from the wrapper into iciba_sentence unless a row with the same dateline
	 * already exists, so saving the same items twice adds nothing. Each item gets its own lookup
	 * and insert, without a transaction. An exception stops the loop, and the items after it are
	 * not saved.
	 */
	public void saveDailySentences(DsWarp results) {
		if (results == null) {
			return;
		}
		// 添加
		try {
			ArrayList<Ds> dsl = results.getDsArrayList();
			if (dsl == null || dsl.size() == 0) {
				return;
			} else {
				for (int i = 0; i < dsl.size(); i++) {
					Ds ds = dsl.get(i);
					// A failed lookup also returns null, so the item is inserted in that case as
					// well.
					Ds oldDs = getDsByDateline(ds.getDateline());
					if (oldDs == null) {// 旧的对象不存在时才保存
						ContentValues values = new ContentValues();
						values.put("picture2", ds.getPicture2());
						values.put("content", ds.getContent());
						values.put("note", ds.getNote());
						values.put("dateline", ds.getDateline());
						values.put("tts", ds.getTts());
						values.put("translation", ds.getTranslation());
						// 插入数据。
						database.insert("iciba_sentence", null, values);
					}
				}
			}
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
		}
	}

	/**
	 * Returns the first row whose dateline equals the argument, mapped back into the same six
	 * fields that saveDailySentences writes. No match, or any error, returns null.
	 */
	public Ds getDsByDateline(String dateline) {
		try {
			String sql = "select * from iciba_sentence where dateline = ?";
			String[] args = new String[] { "" + dateline };
			Cursor cursor = database.rawQuery(sql, args);
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}
			cursor.moveToFirst();
			Ds ds = new Ds();
			ds.setPicture2(cursor.getString(cursor.getColumnIndex("picture2")));
			ds.setContent(cursor.getString(cursor.getColumnIndex("content")));
			ds.setNote(cursor.getString(cursor.getColumnIndex("note")));
			ds.setDateline(cursor.getString(cursor.getColumnIndex("dateline")));
			ds.setTts(cursor.getString(cursor.getColumnIndex("tts")));
			ds.setTranslation(cursor.getString(cursor
					.getColumnIndex("translation")));
			cursor.close();
			return ds;
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
	}

	/**
	 * Returns up to seven rows, ordered by their stored dateline values in descending order. An
	 * empty table gives null rather than an empty wrapper.
	 */
	public DsWarp getRecentDsList() {
		try {
			String sql = "select * from iciba_sentence ORDER BY dateline DESC LIMIT 7";
			Cursor cursor = database.rawQuery(sql, null);
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}
			cursor.moveToFirst();
			DsWarp warp = new DsWarp();
			ArrayList<Ds> dsl = new ArrayList<Ds>();
			warp.setDsArrayList(dsl);
			while (!cursor.isAfterLast()) {
				Ds s = new Ds();
				s.setPicture2(cursor.getString(cursor
						.getColumnIndex("picture2")));
				s.setContent(cursor.getString(cursor.getColumnIndex("content")));
				s.setNote(cursor.getString(cursor.getColumnIndex("note")));
				s.setDateline(cursor.getString(cursor
						.getColumnIndex("dateline")));
				s.setTts(cursor.getString(cursor.getColumnIndex("tts")));
				s.setTranslation(cursor.getString(cursor
						.getColumnIndex("translation")));
				cursor.moveToNext();
				dsl.add(s);
			}
			cursor.close();
			return warp;
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
	}

	/**
	 * Identical to getRecentDsList, except that the limit is 50 rows.
	 */
	public DsWarp getLatestDsList() {
		try {
			String sql = "select * from iciba_sentence ORDER BY dateline DESC LIMIT 50";
			Cursor cursor = database.rawQuery(sql, null);
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}
			cursor.moveToFirst();
			DsWarp warp = new DsWarp();
			ArrayList<Ds> dsl = new ArrayList<Ds>();
			warp.setDsArrayList(dsl);
			while (!cursor.isAfterLast()) {
				Ds s = new Ds();
				s.setPicture2(cursor.getString(cursor
						.getColumnIndex("picture2")));
				s.setContent(cursor.getString(cursor.getColumnIndex("content")));
				s.setNote(cursor.getString(cursor.getColumnIndex("note")));
				s.setDateline(cursor.getString(cursor
						.getColumnIndex("dateline")));
				s.setTts(cursor.getString(cursor.getColumnIndex("tts")));
				s.setTranslation(cursor.getString(cursor
						.getColumnIndex("translation")));
				cursor.moveToNext();
				dsl.add(s);
			}
			cursor.close();
			return warp;
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
	}

	/**
	 * Maps the article_title rows of one at_catid into Word objects by reusing Word's fields:
	 * at_aid goes to at_id, at_title to english and at_summary to chinese. Errors, including
	 * Throwable, return null.
	 */
	public ArrayList<Word> getArticleTitles(String catid) {
		ArrayList<Word> words;
		try {
			String sql = "select * from article_title where at_catid = ?";
			String[] args = new String[] { catid };
			Cursor cursor = database.rawQuery(sql, args);
			cursor.moveToFirst();
			words = new ArrayList<Word>();
			while (!cursor.isAfterLast()) {
				Word word = new Word();
				word.setAt_id(cursor.getString(cursor
						.getColumnIndex("at_aid")));
				word.setEnglish(cursor.getString(cursor
						.getColumnIndex("at_title")));
				word.setChinese(cursor.getString(cursor
						.getColumnIndex("at_summary")));
				words.add(word);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Throwable t) {
			t.printStackTrace();
			Analytics.reportError(WordApplication.context, t);
			return null;
		}
		return words;
	}

	/**
	 * Loads every phrase row as a Word that holds only english and chinese. An empty table gives
	 * an empty list, and an error gives null.
	 */
	public ArrayList<Word> getPhrases() {
		ArrayList<Word> words;
		try {
			String sql = "select * from phrase";
			Cursor cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			words = new ArrayList<Word>();
			while (!cursor.isAfterLast()) {
				Word word = new Word();
				word.setEnglish(cursor.getString(cursor
						.getColumnIndex("english")));
				word.setChinese(cursor.getString(cursor
						.getColumnIndex("chinese")));
				words.add(word);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Throwable t) {
			t.printStackTrace();
			Analytics.reportError(WordApplication.context, t);
			return null;
		}
		return words;
	}

	/**
	 * Reads the duanyu column of the sentence row for word. Returns null when no row exists, and
	 * also when the row exists but duanyu is null or empty, which is the case for a row that
	 * saveYuju created.
	 */
	public DuanYu getDuanyuByWord(String word) {
		try {
			String sql = "select * from sentence where word = ?";
			String[] args = new String[] { "" + word };
			Cursor cursor = database.rawQuery(sql, args);
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}
			cursor.moveToFirst();
			String list = cursor.getString(cursor.getColumnIndex("duanyu"));
			cursor.close();
			if (TextUtils.isEmpty(list)) {
				return null;
			}
			DuanYu duanYu = new DuanYu();
			duanYu.setWord(word);
			duanYu.setDuanyuList(list);
			return duanYu;
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
	}

	/**
	 * Upserts by word: it inserts a sentence row when none exists and otherwise updates the
	 * existing one. Only word and duanyu are written, so an existing yuju value on that row is
	 * kept. The existence check and the write are separate statements, without a transaction.
	 */
	public void saveDuanyu(DuanYu duanYu) {
		// 添加
		try {
			String sql = "select * from sentence where word = ?";
			String[] args = new String[] { "" + duanYu.getWord() };
			Cursor cursor = database.rawQuery(sql, args);
			ContentValues values = new ContentValues();
			values.put("word", duanYu.getWord());
			values.put("duanyu", duanYu.getDuanyu());
			if (cursor.getCount() == 0) {
				database.insert("sentence", null, values);
			} else {
				String[] whereArgs = new String[] { duanYu.getWord() };
				database.update("sentence", values, "word=?", whereArgs);
			}
			cursor.close();
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
		}
	}

	/**
	 * Mirror of saveDuanyu for the yuju column. A duanyu value already on the row is left
	 * unchanged, and a newly inserted row has no duanyu.
	 */
	public void saveYuju(DuanYu duanYu) {
		// 添加
		try {
			String sql = "select * from sentence where word = ?";
			String[] args = new String[] { "" + duanYu.getWord() };
			Cursor cursor = database.rawQuery(sql, args);
			ContentValues values = new ContentValues();
			values.put("word", duanYu.getWord());
			values.put("yuju", duanYu.getYuju());
			if (cursor.getCount() == 0) {
				database.insert("sentence", null, values);
			} else {
				String[] whereArgs = new String[] { duanYu.getWord() };
				database.update("sentence", values, "word=?", whereArgs);
			}
			cursor.close();
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
		}
	}

	/**
	 * Mirror of getDuanyuByWord for the yuju column. A row that only saveDuanyu created yields
	 * null here.
	 */
	public DuanYu getYujuByWord(String word) {
		try {
			String sql = "select * from sentence where word = ?";
			String[] args = new String[] { "" + word };
			Cursor cursor = database.rawQuery(sql, args);
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}
			cursor.moveToFirst();
			String list = cursor.getString(cursor.getColumnIndex("yuju"));
			cursor.close();
			if (TextUtils.isEmpty(list)) {
				return null;
			}
			DuanYu duanYu = new DuanYu();
			duanYu.setWord(word);
			duanYu.setYujuList(list);
			return duanYu;
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
	}

	/**
	 * Returns an Article that holds the content of the first article_content row with this aid.
	 * With no matching row, getString on the empty cursor throws, and the catch turns that into
	 * null.
	 */
	public Article getArticleContent(String aid) {
		Article article;
		try {
			String sql = "select * from article_content where aid = ?";
			String[] args = new String[] { aid };
			Cursor cursor = database.rawQuery(sql, args);
			cursor.moveToFirst();
			article = new Article();
			article.setContent(cursor.getString(cursor
					.getColumnIndex("content")));
			cursor.close();
		} catch (Throwable t) {
			t.printStackTrace();
			Analytics.reportError(WordApplication.context, t);
			return null;
		}
		return article;
	}

	/**
	 * Inserts each article into wb_article unless getWbArticleByUrl already finds its url, so url
	 * acts as the duplicate key. A null list does nothing. An exception stops the loop, and later
	 * articles are skipped.
	 */
	public void saveWbArticles(ArrayList<WbArticle> articles) {
		if (articles != null) {
			// 添加
			try {
				for (int i = 0; i < articles.size(); i++) {
					WbArticle article = articles.get(i);
					WbArticle oldArticle = getWbArticleByUrl(article.getUrl());
					if (oldArticle == null) {// 旧的对象不存在时才保存
						ContentValues values = new ContentValues();
						values.put("title", article.getTitle());
						values.put("desc", article.getDesc());
						values.put("url", article.getUrl());
						values.put("img", article.getImg());
						values.put("time", article.getTime());
						// 插入数据。
						database.insert("wb_article", null, values);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Analytics.reportError(WordApplication.context, e);
			}
		}
	}

	/**
	 * Reports empty when getRecentWbArticles returns null, which covers both an empty table and a
	 * query error, or when it returns a wrapper with no articles. It loads up to seven rows just
	 * to answer the question.
	 */
	public boolean isWbArticlesEmpty() {
		DsWarp warp = getRecentWbArticles();
		if (warp != null) {
			ArrayList<WbArticle> articles = warp.getArticles();
			if (articles != null && articles.size() > 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns up to seven wb_article rows, ordered by the time column descending and packed into a
	 * DsWarp through setArticles. No rows gives null.
	 */
	public DsWarp getRecentWbArticles() {
		try {
			String sql = "select * from wb_article ORDER BY time DESC LIMIT 7";
			Cursor cursor = database.rawQuery(sql, null);
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}
			cursor.moveToFirst();
			DsWarp warp = new DsWarp();
			ArrayList<WbArticle> articles = new ArrayList<WbArticle>();
			warp.setArticles(articles);
			while (!cursor.isAfterLast()) {
				WbArticle article = new WbArticle();
				article.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				article.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
				article.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				article.setImg(cursor.getString(cursor.getColumnIndex("img")));
				article.setTime(cursor.getString(cursor.getColumnIndex("time")));
				cursor.moveToNext();
				articles.add(article);
			}
			cursor.close();
			return warp;
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
	}

	/**
	 * Serves as the existence check for saveWbArticles. The returned WbArticle carries only its
	 * url, and null means either no row or an error.
	 */
	public WbArticle getWbArticleByUrl(String url) {
		try {
			String sql = "select * from wb_article where url = ?";
			String[] args = new String[] { "" + url };
			Cursor cursor = database.rawQuery(sql, args);
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}
			cursor.moveToFirst();
			WbArticle article = new WbArticle();
			article.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			cursor.close();
			return article;
		} catch (Exception e) {
			Analytics.reportError(WordApplication.context, e);
			return null;
		}
	}
}
