/*
 * Keeps a SQLite database, version 6, with three tables: translation reports, coin history and
 * diary entries. Their create statements and table names come from AllTable. Callers get the
 * shared helper from getInstance, then insert, query, update or delete rows. Each write builds
 * ContentValues from a model or from arguments, and each read turns cursor rows back into a list
 * of models. Rows are found by exact match on the stored date text or on the diary id, so a date
 * must be passed in the same text form it was written with. The three insert methods close the
 * database when they finish; the other methods leave it open.
 */
package com.learn.english.grammar.vocab.sentences.gk.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.learn.english.grammar.vocab.sentences.gk.Model.Coin_his_mode;
import com.learn.english.grammar.vocab.sentences.gk.Model.Diary_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.T_model;
import com.learn.english.grammar.vocab.sentences.gk.Utils.AllTable;

import java.util.ArrayList;

public class DatabaseHelper_two extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 6;
    // Database Name
    private static final String DATABASE_NAME = "grammerXtwo.db";

    /**
     * Created lazily and shared by every caller of getInstance; the synchronized method ensures
     * that simultaneous first calls still build only one helper.
     */
    private static DatabaseHelper_two sInstance;

    public static synchronized DatabaseHelper_two getInstance(Context context) {

        if (sInstance == null) {
            // The application context is kept rather than the caller's, so this long-lived helper
            // does not hold a reference to an Activity. The constructor is also public, and code
            // that calls it directly gets a separate helper.
            sInstance = new DatabaseHelper_two(context.getApplicationContext());
        }
        return sInstance;
    }


    public DatabaseHelper_two(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the database file is first created, and onUpgrade calls it again to rebuild the
     * tables after dropping them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AllTable.translation_tb);
        db.execSQL(AllTable.coin_his_tb);
        db.execSQL(AllTable.diary_tb);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every version change takes this path and no per-version migration is done, so all
        // translation, coin and diary rows stored before the upgrade are lost.
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_TRANSLATION_REPORT);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_COIN_HIS);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_DIARY);
            // Recreates the three tables empty, using the same statements as a fresh install.
            onCreate(db);

        }
    }

    // Insert translation
    public void insert_t_report(T_model t_model) {
        SQLiteDatabase db = getWritableDatabase();
        // SQLiteDatabase.insert reports most errors by returning -1, which this method ignores.
        // Only a thrown exception skips setTransactionSuccessful, and then endTransaction rolls
        // the transaction back.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("date", t_model.getDate());
            values.put("time", t_model.getTime());
            values.put("min", t_model.getMin());
            values.put("word", t_model.getWord());

            db.insert(AllTable.TB_TRANSLATION_REPORT, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            // Closing here shuts the helper's shared connection. The next getWritableDatabase or
            // getReadableDatabase call reopens it.
            db.close();
        }
    }

    // get translation list
    public ArrayList<T_model> get_translate_list(String date) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<T_model> arrayList = new ArrayList<>();
        // The date column is matched as exact text: a row written as dd/MM/yyyy is found only by
        // the same string with the same layout and leading zeros.
        Cursor cursor = db.query(AllTable.TB_TRANSLATION_REPORT, null, "date = ?", new String[]{date}, null, null, null);
        try {
            // moveToFirst returns false on an empty result, so a date with no rows gives an empty
            // list, not null.
            if (cursor.moveToFirst()) {
                do {
                    T_model t_model = new T_model();

                    // The date comes from the argument, not from the cursor. It equals the stored
                    // value because of the equality filter in the query.
                    t_model.setDate(date);
                    t_model.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    t_model.setMin(cursor.getString(cursor.getColumnIndex("min")));
                    t_model.setWord(cursor.getString(cursor.getColumnIndex("word")));

                    arrayList.add(t_model);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // A missing column makes getColumnIndex return -1 and the read then throws, as does
            // any other failed read; both land here. The rows added before the failure are still
            // returned.
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return arrayList;
    }


    /// insert coin history

    public boolean insert_coin_his(String title, String date, String time, int coin, int add) {
        // There is no transaction here because SQLite already makes a single insert atomic.
        SQLiteDatabase db = getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("date", date);
            values.put("time", time);
            values.put("coin", coin);
            // adds is stored as an int flag. Coin_history shows 0 as a gain and any other value as
            // a spend.
            values.put("adds", add);


            // insert returns the new row id, or -1 on error, so true means a row was written. The
            // finally block still runs after this value is computed and closes the database.
            return db.insert(AllTable.TB_COIN_HIS, null, values) != -1;
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
            return false;
        } finally {

            db.close();
        }
    }


    //get coin history
    public ArrayList<Coin_his_mode> get_coin_his(String date) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<Coin_his_mode> arrayList = new ArrayList<>();
        Cursor cursor = db.query(AllTable.TB_COIN_HIS, null, "date = ?", new String[]{date}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Coin_his_mode coin_his_mode = new Coin_his_mode();

                    // Every column, the date included, is read from the cursor here, unlike in
                    // get_translate_list.
                    coin_his_mode.setAdd(cursor.getInt(cursor.getColumnIndex("adds")));
                    coin_his_mode.setCoin(cursor.getInt(cursor.getColumnIndex("coin")));
                    coin_his_mode.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    coin_his_mode.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    coin_his_mode.setTime(cursor.getString(cursor.getColumnIndex("time")));


                    arrayList.add(coin_his_mode);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return arrayList;
    }

    /// insert diary data
    public void insert_diary_data(Diary_model diary_model) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("bg_color", diary_model.getBg_color());
            values.put("date", diary_model.getDate());
            values.put("time", diary_model.getTime());
            values.put("note", diary_model.getNote());
            // img is stored as whatever getImg returns and is read back with getBlob in
            // get_diary_data, so it comes back as raw bytes.
            values.put("img", diary_model.getImg());
            values.put("img_name", diary_model.getImg_name());
            values.put("audio", diary_model.getAudio());

            db.insert(AllTable.TB_DIARY, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    //get diary data
    public ArrayList<Diary_model> get_diary_data(String date) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<Diary_model> arrayList = new ArrayList<>();
        // String.valueOf turns a null date into the text "null". The query then runs and matches
        // only rows whose date is that literal text, instead of binding a null.
        Cursor cursor = db.query(AllTable.TB_DIARY, null, "date = ?", new String[]{String.valueOf(date)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Diary_model diary_model = new Diary_model();

                    // id is the only column read back that the insert does not write. It is the
                    // key that update_diary and dairy_delete match on.
                    diary_model.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    diary_model.setNote(cursor.getString(cursor.getColumnIndex("note")));
                    diary_model.setBg_color(cursor.getString(cursor.getColumnIndex("bg_color")));
                    diary_model.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    diary_model.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    diary_model.setImg(cursor.getBlob(cursor.getColumnIndex("img")));
                    diary_model.setImg_name(cursor.getString(cursor.getColumnIndex("img_name")));
                    diary_model.setAudio(cursor.getString(cursor.getColumnIndex("audio")));

                    arrayList.add(diary_model);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return arrayList;
    }


    // get diary date
    public ArrayList<String> get_diary_date() {
        ArrayList<String> arrayList = new ArrayList<>();
        // DISTINCT merges several entries from one day into a single date string. The list is
        // empty if the table has no rows or the query fails.
        String selectQuery = "SELECT DISTINCT date FROM " + AllTable.TB_DIARY + " ORDER BY id DESC";
        // The database is opened through getReadableDatabase without keeping a reference to it;
        // only the cursor is closed afterwards.
        Cursor cursor = getReadableDatabase().rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    arrayList.add(cursor.getString(cursor.getColumnIndex("date")));
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return arrayList;
    }

    /// update diary
    public void update_diary(int id, Diary_model diary_model) {
        // Overwrites every stored column of the row, date included, with the model's values, so
        // any field the model leaves null becomes null in the row. The row is chosen by the id
        // parameter, not by the model's own id.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("bg_color", diary_model.getBg_color());
        values.put("date", diary_model.getDate());
        values.put("time", diary_model.getTime());
        values.put("note", diary_model.getNote());
        values.put("img", diary_model.getImg());
        values.put("img_name", diary_model.getImg_name());
        values.put("audio", diary_model.getAudio());

        // An id with no matching row updates zero rows, and the caller gets no signal because
        // nothing is returned.
        db.update(AllTable.TB_DIARY, values, "id = ?", new String[]{String.valueOf(id)});


    }


    // dairy delete
    public void dairy_delete(String id) {
        SQLiteDatabase db = getWritableDatabase();
        // An id that matches no row deletes nothing, and no row count is returned.
        db.delete(AllTable.TB_DIARY, "id = ?", new String[]{id});

    }

}
