/*
 * Stores the app's gr content, word lists, quizzes, level progress and the user profile in one
 * SQLite file built from the 46 schema statements held in AllTable. Callers take the shared helper
 * from getInstance. Insert methods copy model getters into ContentValues; getter methods walk a
 * query cursor and rebuild model objects, usually into an ArrayList that is empty rather than null
 * when nothing matches. Several quiz areas share one layout: a level table whose rows carry
 * is_lock, is_view, date, time and score; a "second" table that gains one row per finished
 * attempt, keyed by cat_id; and a question or word table read one row at a time by id. Profile
 * values are read by small getters that keep the last row's value, and coin totals are changed by
 * reading through getcoin and then writing the new sum back.
 */
package com.learn.english.grammar.vocab.sentences.gk.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.learn.english.grammar.vocab.sentences.gk.Model.Advance_word_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Anonum_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Ballon_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Daily_sen_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Gk_sub_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Gr_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Gr_content_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Gr_sub_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Info_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Jumble_level_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Jumble_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Lession_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Math_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_mcq_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_sentence_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_sub_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Scramble_list_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Scramble_word_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Synonum_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.User_list_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Verb_model;
import com.learn.english.grammar.vocab.sentences.gk.Utils.AllTable;

import java.util.ArrayList;

/**
 * Extending SQLiteOpenHelper means grammerX.db is opened lazily: the first getWritableDatabase or
 * getReadableDatabase call creates or opens the file and runs onCreate or onUpgrade before
 * returning the handle.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Shared helper built on the first getInstance call; it stays null until then and nothing in
     * this class resets it.
     */
    private static DatabaseHelper sInstance;

    // Database Info
    private static final String DATABASE_NAME = "grammerX.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. Raising it makes the
     * framework call onUpgrade, which here deletes and recreates every table, so all stored data
     * is lost rather than migrated.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * synchronized so that two threads calling at the same moment cannot both see null and build
     * two helpers. getApplicationContext is stored instead of the caller's context, so the
     * long-lived helper does not keep an Activity alive. A null context throws
     * NullPointerException on that call.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * The constructor is public, so code that calls it directly gets a separate helper on the same
     * file instead of the shared one. The null factory argument makes the framework use its
     * default cursor type.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Called when the database is created for the FIRST time.
    // If a database already exists on disk with the same DATABASE_NAME, this method will NOT be called.
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each string must be a complete CREATE statement. The framework runs onCreate inside a
        // transaction and records the version only after it returns, so if any statement throws,
        // nothing is kept and the next open runs onCreate again from the start.
        db.execSQL(AllTable.gr_cat_tb);
        db.execSQL(AllTable.gr_sub_cat_tb);
        db.execSQL(AllTable.gr_content_tb);
        db.execSQL(AllTable.user_profile_tb);
        db.execSQL(AllTable.translation_tb);
        db.execSQL(AllTable.daily_use_sen_tb);
        db.execSQL(AllTable.verb_tb);
        db.execSQL(AllTable.synonum_tb);
        db.execSQL(AllTable.anonum_tb);
        db.execSQL(AllTable.scramble_tb);
        db.execSQL(AllTable.basic_word_tb);
        db.execSQL(AllTable.scramble_second_tb);
        db.execSQL(AllTable.pr_cat_tb);
        db.execSQL(AllTable.pr_sub_cat_tb);
        db.execSQL(AllTable.pr_mcq_tb);
        db.execSQL(AllTable.pr_sentence_tb);
        db.execSQL(AllTable.pr_second_tb);
        db.execSQL(AllTable.jumble_level_tb);
        db.execSQL(AllTable.jumble_second_tb);
        db.execSQL(AllTable.jumble_sen_tb);
        db.execSQL(AllTable.coin_his_tb);
        db.execSQL(AllTable.adds_que_tb);
        db.execSQL(AllTable.adds_tb);
        db.execSQL(AllTable.adds_second_tb);
        db.execSQL(AllTable.minus_tb);
        db.execSQL(AllTable.minus_second_tb);
        db.execSQL(AllTable.multiple_tb);
        db.execSQL(AllTable.multiple_second_tb);
        db.execSQL(AllTable.division_tb);
        db.execSQL(AllTable.division_second_tb);
        db.execSQL(AllTable.lession_tb);
        db.execSQL(AllTable.lession_second_tb);
        db.execSQL(AllTable.lession_mcq_tb);
        db.execSQL(AllTable.lession_seb_tb);
        db.execSQL(AllTable.gk_cat_tb);
        db.execSQL(AllTable.gk_sub_cat_tb);
        db.execSQL(AllTable.gk_content_tb);
        db.execSQL(AllTable.gk_que_ans_tb);
        db.execSQL(AllTable.diary_tb);
        db.execSQL(AllTable.follow_tb);
        db.execSQL(AllTable.followers_tb);
        db.execSQL(AllTable.advance_wod_tb);
        db.execSQL(AllTable.apti_cat_tb);
        db.execSQL(AllTable.apti_content_tb);
        db.execSQL(AllTable.ballon_cat_tb);
        db.execSQL(AllTable.ballon_list_tb);
    }

    // Drops every table and recreates the schema when the version changes.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The framework only calls onUpgrade when the stored version is lower than
        // DATABASE_VERSION, so this test always holds when reached. The branch removes profile,
        // coins and scores along with the content tables.
        if (oldVersion != newVersion) {
            // DROP TABLE IF EXISTS lets the upgrade succeed even if a table was never created in
            // an earlier schema. These drops cover the same tables onCreate creates, in a
            // different order; a table added to onCreate needs a matching drop here.
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_GR_CAT);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_GR_SUB_CAT);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_GR_CONTENT);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_USER_PROFILE);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_TRANSLATION_REPORT);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_DAILY_USE_SEN);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_VERB);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_SYNONUM);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_ANONUM);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_SCRAMBLE);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_BASIC_WORD);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_SCRAMBLE_SECOND);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_JUMBLE_LEVEL);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_JUMBLE_SECOND);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_JUBBLE_SEN);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_PR_CAT);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_PR_SUB_CAT);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_PR_MCQ);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_PR_SENTENCE);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_PR_SECOND);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_COIN_HIS);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_ADDS);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_ADDS_SECOND);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_ADDS_QUE);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_MINUS);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_MINUS_SECOND);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_MULTIPLE);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_MULTIPLE_SECOND);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_DIVISION);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_DIVISION_SECOND);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_LESSION);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_LESSION_SECOND);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_LESSION_MCQ);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_LESSION_SEN);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_GK_CAT);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_GK_SUB_CAT);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_GK_CONTENT);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_GK_QUE_ANS);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_DIARY);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_FOLLOW);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_FOLLOWERS);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_ADVANCE_WOD);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_APTI_CAT);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_APTI_CONTENT);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_BALLON_CAT);
            db.execSQL("DROP TABLE IF EXISTS " + AllTable.TB_BALLON_LIST);
            // The empty schema is rebuilt only after every drop has finished, so the new tables
            // never meet leftover rows or old column layouts.
            onCreate(db);
        }
    }

    /**
     * Writes one gr category row with id, title and type. SQLiteDatabase.insert reports a row it
     * could not store by returning -1 instead of throwing, and that value is not checked, so true
     * means only that no exception reached the catch. A null model throws inside the try and gives
     * false.
     */
    public boolean Insert_gr_cat( Gr_cat_model gr_cat_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

            try {
                ContentValues values = new ContentValues();
                values.put("id", gr_cat_model.getId());
                values.put("title", gr_cat_model.getTitle());
                values.put("type", gr_cat_model.getType());
                db.insert(AllTable.TB_GR_CAT, null, values);
                return true;

            } catch (Exception e) {
                Log.d("insert", "Error while trying to add post to database");
                return false;
            }finally {
            // Runs on success and on failure alike. The next call through getWritableDatabase
            // reopens the file, so code that inserts a long list pays an open for each row.
            db.close();
        }

    }

    /**
     * Stores one gr sub-category under its cat_id together with is_lock, counter and is_view, the
     * columns that get_gr_sub_cat reads back and update_gr_sub_cat_lock and update_gr_sub_cat_view
     * change. There is no finally block here, so the handle stays open after the call.
     */
    public boolean Insert_gr_sub_cat( Gr_sub_cat_model gr_sub_cat_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put("id", gr_sub_cat_model.getId());
            values.put("cat_id", gr_sub_cat_model.getCat_id());
            values.put("title", gr_sub_cat_model.getTitle());
            values.put("is_lock", gr_sub_cat_model.getIslock());
            values.put("counter", gr_sub_cat_model.getCounter());
            values.put("is_view", gr_sub_cat_model.getIs_view());
            db.insert(AllTable.TB_GR_SUB_CAT, null, values);

            return true;
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
            return false;
        }
    }

    /**
     * Copies one content line with its layout hints: getTop_p, getBottom_p, getLeft_p and
     * getRight_p go to top_m, bottom_m, left_m and right_m, and txt_name, txt_color and txt_style
     * go to text, color and style. order_id decides the line's place when getGrammerContent sorts
     * a sub-category.
     */
    public void Insert_gr_content( Gr_content_model gr_content_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

            try {
                ContentValues values = new ContentValues();
                values.put("id", gr_content_model.getId());
                values.put("cat_id", gr_content_model.getCat_id());
                values.put("translate", gr_content_model.getTranslate());
                values.put("order_id", gr_content_model.getOrder_id());
                values.put("sub_cat_id", gr_content_model.getSub_cat_id());
                values.put("text", gr_content_model.getTxt_name());
                values.put("color", gr_content_model.getTxt_color());
                values.put("style", gr_content_model.getTxt_style());
                values.put("top_m", gr_content_model.getTop_p());
                values.put("bottom_m", gr_content_model.getBottom_p());
                values.put("left_m", gr_content_model.getLeft_p());
                values.put("right_m", gr_content_model.getRight_p());
                values.put("gravity", gr_content_model.getGravity());

                db.insert(AllTable.TB_GR_CONTENT, null, values);

            } catch (Exception e) {
                Log.d("insert", "Error while trying to add post to database");
            } finally {
                db.close();
            }

    }

    /**
     * Returns the categories whose type column equals the argument. The value is bound through "?"
     * rather than pasted into the SQL, so quotes in it are matched literally. No ORDER BY is
     * given, so the list follows SQLite's row order.
     */
    public ArrayList<Gr_cat_model> get_gr_cat(String type) {
        ArrayList<Gr_cat_model> posts = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_GR_CAT,null, "type = ?",
                new String[]{type}, null,null,null);

            try {
                // moveToFirst is false when nothing matched, so an empty result skips the loop and
                // the empty list is returned. A do-while is used because moveToFirst has already
                // placed the cursor on the first row, which must be read before moveToNext.
                if (cursor.moveToFirst()) {
                    do {
                        Gr_cat_model newPost = new Gr_cat_model();
                        newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        newPost.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                        newPost.setType(cursor.getString(cursor.getColumnIndex("type")));
                        posts.add(newPost);
                    } while(cursor.moveToNext());
                }
            } catch (Exception e) {
                // A read error, such as a column missing from the table, is logged and the rows
                // built before it are still returned.
                Log.d("gggggg", "Error while trying to get posts from database");
            } finally {
                // Closes the cursor whether the loop ended normally or threw; the database handle
                // is left open for later calls.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            return posts;

    }

    /**
     * Lists one category's sub-categories with their lock, view and counter values. Unlike most
     * getters there is no try block, so a read error goes straight to the caller.
     */
    public ArrayList<Gr_sub_cat_model> get_gr_sub_cat(int cat_id) {
        ArrayList<Gr_sub_cat_model> posts = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_GR_SUB_CAT,null, "cat_id = ?",
                new String[]{String.valueOf(cat_id)}, null,null,null);

        // The null test is a guard around the cursor returned by query; an empty result still
        // skips the loop and gives an empty list.
        if (cursor != null && cursor.moveToFirst()) {

            do {
                Gr_sub_cat_model newPost = new Gr_sub_cat_model();
                newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                newPost.setIs_view(cursor.getInt(cursor.getColumnIndex("is_view")));
                newPost.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));
                newPost.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                newPost.setIslock(cursor.getInt(cursor.getColumnIndex("is_lock")));
                newPost.setCounter(cursor.getInt(cursor.getColumnIndex("counter")));
                posts.add(newPost);
            } while(cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return posts;
    }

    /**
     * Returns the content lines for one cat_id and sub_cat_id pair, sorted ascending by order_id:
     * stored order_ids 3, 1, 2 come back as 1, 2, 3. Both ids are bound as strings. A writable
     * handle is opened even though the method only reads.
     */
    public ArrayList<Gr_content_model> getGrammerContent(int cat_id,int sub_cat_id) {
        ArrayList<Gr_content_model> Grammer_content_List = new ArrayList<>();

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(AllTable.TB_GR_CONTENT, null, "cat_id=? AND sub_cat_id=?",
                new String[]{String.valueOf(cat_id),String.valueOf(sub_cat_id)}, null, null, "order_id");

        if (cursor.moveToFirst()) {
            do {
                Gr_content_model Gr_content = new Gr_content_model();
                Gr_content.setId(cursor.getInt(cursor.getColumnIndex("id")));
                Gr_content.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
                Gr_content.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));
                Gr_content.setSub_cat_id(cursor.getInt(cursor.getColumnIndex("sub_cat_id")));
                Gr_content.setTxt_name(cursor.getString(cursor.getColumnIndex("text")));
                Gr_content.setTranslate(cursor.getString(cursor.getColumnIndex("translate")));
                Gr_content.setTxt_color(cursor.getString(cursor.getColumnIndex("color")));
                Gr_content.setTxt_style(cursor.getString(cursor.getColumnIndex("style")));
                Gr_content.setTop_p(cursor.getInt(cursor.getColumnIndex("top_m")));
                Gr_content.setBottom_p(cursor.getInt(cursor.getColumnIndex("bottom_m")));
                Gr_content.setLeft_p(cursor.getInt(cursor.getColumnIndex("left_m")));
                Gr_content.setRight_p(cursor.getInt(cursor.getColumnIndex("right_m")));
                Gr_content.setGravity(cursor.getInt(cursor.getColumnIndex("gravity")));
                Grammer_content_List.add(Gr_content);

            } while(cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return Grammer_content_List;
    }


    /**
     * Saves a translation on the content row with this id. The number of changed rows is not
     * looked at, so true comes back even when no row has that id.
     */
    public boolean update_gr_content_translate(int id, String translate) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("translate", translate);

        db.update(AllTable.TB_GR_CONTENT, data, "id = ?",
                new String[]{String.valueOf(id)});
        return true;

    }

    /**
     * Sets is_lock to 0 on the gr sub-category with this id and leaves its other columns alone.
     * Every lock method in this class writes 0; none writes a non-zero value back.
     */
    public boolean update_gr_sub_cat_lock(int id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();


        data.put("is_lock",0);

        db.update(AllTable.TB_GR_SUB_CAT, data, "id = ?",
                new String[]{String.valueOf(id)});
        return true;

    }

    /**
     * Sets is_view to 0 only when type is exactly "gr_sub_cat"; any other string does nothing. A
     * null type throws NullPointerException on the equals call.
     */
    public void update_gr_sub_cat_view(String type, int id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("is_view",0);

        if (type.equals("gr_sub_cat")) {
            db.update(AllTable.TB_GR_SUB_CAT, data, "id = ?",
                    new String[]{String.valueOf(id)});
        }
    }

    /**
     * Records a finished pr sub-category in one update: is_view and is_lock both become 0 and the
     * newest date, time and score replace the stored ones. The four-argument
     * update_pr_sub_cat_lock writes the same five columns to the same table.
     */
    public void update_pr_sub_cat(int id, String date, String time,int score) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();


        data.put("is_view",0);
        data.put("is_lock",0);
        data.put("date", date);
        data.put("time", time);
        // score is written as an int, but get_pr_sub_cat reads it with getString; SQLite returns
        // the number as text, so 8 comes back as "8".
        data.put("score", score);

        db.update(AllTable.TB_PR_SUB_CAT, data, "id = ?",
                new String[]{String.valueOf(id)});


    }

    /**
     * Counts the profile rows, so 0 means no user is stored, for example after logout. The table
     * name is written literally here while the other profile methods use AllTable.TB_USER_PROFILE,
     * so both must name the same table.
     */
    public int getLogin() {

        SQLiteDatabase db = getWritableDatabase();
        // look for login user
        Cursor cu = db.rawQuery("SELECT * FROM  user_profile_tb",null);
        int count = cu.getCount();
        cu.close();
        return count;
    }
    /**
     * A null where clause deletes every row, so both the follow and followers tables are emptied;
     * Insert_follow and Insert_followers can then load fresh lists.
     */
    public void delete_follow_unfollow(){
        SQLiteDatabase db = getWritableDatabase();
        db.delete(AllTable.TB_FOLLOW, null, null);
        db.delete(AllTable.TB_FOLLOWERS, null, null);

    }
    /**
     * Adds one followed user. The model's id goes to user_id and its name to user_name, the same
     * columns getFollow reads back. The handle is closed in finally, so each row in a loop reopens
     * the database.
     */
    public boolean Insert_follow(User_list_model follow_model) {
        SQLiteDatabase db = getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put("user_id", follow_model.getId());
            values.put("user_name", follow_model.getName());
            values.put("img_path", follow_model.getImg_path());
            values.put("fire_token", follow_model.getFire_token());
            values.put("gender", follow_model.getGender());
            db.insert(AllTable.TB_FOLLOW, null, values);
            return true;
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
            return false;
        } finally {
            db.close();
        }
    }

    /**
     * Same column mapping as Insert_follow, but into the followers table that getFollowers reads.
     */
    public boolean Insert_followers( User_list_model follow_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put("user_id", follow_model.getId());
            values.put("user_name", follow_model.getName());
            values.put("img_path", follow_model.getImg_path());
            values.put("fire_token", follow_model.getFire_token());
            values.put("gender", follow_model.getGender());
            db.insert(AllTable.TB_FOLLOWERS, null, values);
            return true;
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
            return false;
        } finally {
            db.close();
        }
    }

    /**
     * Builds one User_list_model per followed user, reading user_id and gender as ints and the
     * other fields as strings. The list follows table order since the SELECT has no ORDER BY.
     */
    public ArrayList<User_list_model> getFollow() {
        ArrayList<User_list_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_FOLLOW;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    User_list_model newPost = new User_list_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("user_id")));
                    newPost.setName(cursor.getString(cursor.getColumnIndex("user_name")));
                    newPost.setFire_token(cursor.getString(cursor.getColumnIndex("fire_token")));
                    newPost.setImg_path(cursor.getString(cursor.getColumnIndex("img_path")));
                    newPost.setGender(cursor.getInt(cursor.getColumnIndex("gender")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Mirror of getFollow for the followers table; both use the same five columns, so a change to
     * one mapping should be made in the other.
     */
    public ArrayList<User_list_model> getFollowers() {
        ArrayList<User_list_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_FOLLOWERS;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    User_list_model newPost = new User_list_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("user_id")));
                    newPost.setName(cursor.getString(cursor.getColumnIndex("user_name")));
                    newPost.setFire_token(cursor.getString(cursor.getColumnIndex("fire_token")));
                    newPost.setImg_path(cursor.getString(cursor.getColumnIndex("img_path")));
                    newPost.setGender(cursor.getInt(cursor.getColumnIndex("gender")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }



    /**
     * Reads img_path from every profile row and keeps the last one. With one stored user that
     * user's path comes back; with no rows the initial value is returned unchanged.
     */
    public String getProfielImgName() {

        String profile_img_name = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select img_path from " + AllTable.TB_USER_PROFILE, null);
        if (c.moveToFirst()) {
            do {
                profile_img_name = c.getString(c.getColumnIndex("img_path"));
            } while (c.moveToNext());
        }
        c.close();
        return (profile_img_name);
    }

    /**
     * Same last-row read for gender. With no profile row the result is 0, which a caller cannot
     * tell apart from a stored gender of 0.
     */
    public int get_gender(){

        int c_gender = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select gender from " + AllTable.TB_USER_PROFILE, null);
        if (c.moveToFirst()) {
            do {
                c_gender = c.getInt(c.getColumnIndex("gender"));
            } while (c.moveToNext());
        }
        c.close();
        return (c_gender);

    }

    /**
     * Adds coin_amt to the stored balance: with 40 stored and coin_amt 10, getcoin gives 40 and 50
     * is written. Because getcoin runs first, any exception it throws stops the method before
     * anything is written.
     */
    public int AddCoin(int coin_amt) {
        // total amt coin
        int amt_coin = getcoin() + coin_amt;
        SQLiteDatabase db = getWritableDatabase();
        // The UPDATE has no WHERE clause, so every profile row receives the new coin value. The
        // number is concatenated into the SQL; it is an int, so only digits and a minus sign can
        // appear.
        String coinSelectQuery = "UPDATE " + AllTable.TB_USER_PROFILE + " SET coin = " + amt_coin;
        Cursor cursor = db.rawQuery(coinSelectQuery, null);
        // rawQuery only compiles the statement; it runs when the cursor is first stepped here. An
        // UPDATE produces no result rows, so moveToFirst is false, the loop is skipped, and the
        // computed total is what returns.
        if (cursor.moveToFirst()) {
            do {
                amt_coin = Integer.parseInt(cursor.getString(cursor.getColumnIndex("coin")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return (amt_coin);
    }

    /**
     * Subtracts coin_amt from the stored balance: 40 minus 15 stores 25. Nothing here stops the
     * total going below zero, so 10 minus 15 stores -5; a caller that must not go negative has to
     * compare with getcoin first.
     */
    public int MinusCoin(int coin_amt) {
        // total amt coin
        int amt_coin = getcoin() - coin_amt;
        SQLiteDatabase db = getWritableDatabase();
        String coinSelectQuery = "UPDATE " + AllTable.TB_USER_PROFILE + " SET coin = " + amt_coin;
        // Runs through rawQuery like AddCoin, with no WHERE clause, so all profile rows get the
        // same new total and the loop below is skipped.
        Cursor cursor = db.rawQuery(coinSelectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                amt_coin = Integer.parseInt(cursor.getString(cursor.getColumnIndex("coin")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return (amt_coin);

    }

    /**
     * coin is read as text and parsed, so the stored value must be a decimal integer. The last
     * profile row wins.
     */
    public int getcoin() {

        String amt_coin = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select coin from " + AllTable.TB_USER_PROFILE, null);
        if (c.moveToFirst()) {
            do {
                amt_coin = c.getString(c.getColumnIndex("coin"));
            } while (c.moveToNext());
        }
        c.close();
        // With no profile row, or with a NULL or non-numeric coin, Integer.parseInt throws
        // NumberFormatException, and AddCoin and MinusCoin pass that exception on.
        return (Integer.parseInt(amt_coin));
    }


    /**
     * Reads user_id as an int and returns it as text, so a stored 123 gives "123" and an empty
     * profile table gives "0". update_ads, update_pre1, update_pre2 and update_username take this
     * text form as their key.
     */
    public String get_user_id() {

        int user_id = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select user_id from" + " " + AllTable.TB_USER_PROFILE, null);
        if (c.moveToFirst()) {
            do {
                user_id = c.getInt(c.getColumnIndex("user_id"));
            } while (c.moveToNext());
        }
        c.close();
        return String.valueOf(user_id);
    }

    /**
     * Last-row read of user_name; update_username changes this column.
     */
    public String get_user_name() {

        String user_name = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select user_name from " + AllTable.TB_USER_PROFILE, null);
        if (c.moveToFirst()) {
            do {
                user_name = c.getString(c.getColumnIndex("user_name"));
            } while (c.moveToNext());
        }
        c.close();
        return user_name;
    }

    /**
     * Saves a signed-in profile including email_id, pre1 and pre2. Existing profile rows are not
     * removed first; logout is what empties the table, and the last-row getters read whichever row
     * comes last.
     */
    public boolean insertUser_info_gmail( Info_model mLoginD) {
        SQLiteDatabase db = getWritableDatabase();

        // The single insert runs inside a transaction, so it is kept only if
        // setTransactionSuccessful is reached before endTransaction.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("user_id", mLoginD.getUser_id());
            values.put("user_name", mLoginD.getUser_name());
            values.put("gender", mLoginD.getGender());
            values.put("mobile_num", mLoginD.getMobile_no());
            values.put("email_id", mLoginD.getEmail_id());
            values.put("token", mLoginD.getToken());
            values.put("fire_token", mLoginD.getFire_token());
            values.put("coin", mLoginD.getCoin());
            values.put("adfree", mLoginD.getAdfree());
            values.put("pre1", mLoginD.getPre1());
            values.put("pre2", mLoginD.getPre2());
            values.put("img_path", mLoginD.getImg_path());
            db.insert(AllTable.TB_USER_PROFILE, null, values);
            // If an exception skips this line, endTransaction in finally rolls the insert back and
            // the method returns false.
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
    }
    /**
     * Profile insert that writes fb_email_id instead of email_id and does not set pre1 or pre2, so
     * those columns get whatever default the schema gives. getemail reads only email_id and so
     * does not see the value stored here.
     */
    public boolean insertUser_info_fb( Info_model mLoginD) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            values.put("user_id", mLoginD.getUser_id());
            values.put("user_name", mLoginD.getUser_name());
            values.put("gender", mLoginD.getGender());
            values.put("mobile_num", mLoginD.getMobile_no());
            values.put("fb_email_id", mLoginD.getFb_email_id());
            values.put("token", mLoginD.getToken());
            values.put("fire_token", mLoginD.getFire_token());
            values.put("coin", mLoginD.getCoin());
            values.put("adfree", mLoginD.getAdfree());
            values.put("img_path", mLoginD.getImg_path());
            db.insert(AllTable.TB_USER_PROFILE, null, values);
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns adfree from the last profile row, or 0 when there is none; update_ads is what sets
     * it to 1.
     */
    public int isAdsFree() {
        int free = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select adfree from " + AllTable.TB_USER_PROFILE, null);
        if (c.moveToFirst()) {
            do {
                free = c.getInt(c.getColumnIndex("adfree"));
            } while (c.moveToNext());
        }
        return free;
    }

    /**
     * Reads pre1 the same way, 0 when no profile row exists; update_pre1 sets it to 1, and
     * insertUser_info_fb never writes it.
     */
    public int is_pre1() {
        int free = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select pre1 from " + AllTable.TB_USER_PROFILE, null);
        if (c.moveToFirst()) {
            do {
                free = c.getInt(c.getColumnIndex("pre1"));
            } while (c.moveToNext());
        }
        return free;

    }

    /**
     * Reads pre2 the same way as is_pre1; only insertUser_info_gmail and update_pre2 write this
     * column.
     */
    public int is_pre2() {
        int free = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select pre2 from " + AllTable.TB_USER_PROFILE, null);
        if (c.moveToFirst()) {
            do {
                free = c.getInt(c.getColumnIndex("pre2"));
            } while (c.moveToNext());
        }
        return free;
    }
    /**
     * Sets adfree to 1 only on the profile whose user_id matches key_u_id, bound as a string such
     * as the "123" from get_user_id. An id that matches nothing changes no row, and nothing
     * reports that.
     */
    public void update_ads(String key_u_id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("adfree",1);

        db.update(AllTable.TB_USER_PROFILE, data, "user_id = ?",
                new String[]{key_u_id});
    }

    /**
     * Sets pre1 to 1 for the matching user_id; is_pre1 reads it back.
     */
    public void update_pre1(String key_u_id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("pre1",1);
        db.update(AllTable.TB_USER_PROFILE, data, "user_id = ?",
                new String[]{key_u_id});
    }

    /**
     * Sets pre2 to 1 for the matching user_id; is_pre2 reads it back.
     */
    public void update_pre2(String key_u_id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("pre2",1);
        db.update(AllTable.TB_USER_PROFILE, data, "user_id = ?",
                new String[]{key_u_id});
    }
    /**
     * Renames the profile row with this user_id. true is returned whatever the update count,
     * including when no row matched.
     */
    public boolean update_username(String key_u_id,String username) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("user_name",username);

        db.update(AllTable.TB_USER_PROFILE, data, "user_id = ?",
                new String[]{key_u_id});
        return true;

    }

    /**
     * Last-row read of token; returns null if the column holds NULL, because Cursor.getString
     * returns null for a NULL value.
     */
    public String getToken() {

        String token = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select token from " + AllTable.TB_USER_PROFILE, null);
        if (c.moveToFirst()) {
            do {
                token = c.getString(c.getColumnIndex("token"));
            } while (c.moveToNext());
        }
        c.close();
        return token ;
    }

    /**
     * Reads email_id, which only insertUser_info_gmail writes, so after the other profile insert
     * this may be null.
     */
    public String getemail() {
        String email_id = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select email_id from " + AllTable.TB_USER_PROFILE, null);
        if (c.moveToFirst()) {
            do {
                email_id = c.getString(c.getColumnIndex("email_id"));
            } while (c.moveToNext());
        }
        c.close();
        return email_id;
    }

    /**
     * Last-row read of fire_token, which both profile inserts write.
     */
    public String getfiretoken() {
        String fire_tk = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select fire_token from " + AllTable.TB_USER_PROFILE, null);
        if (c.moveToFirst()) {
            do {
                fire_tk = c.getString(c.getColumnIndex("fire_token"));
            } while (c.moveToNext());
        }
        c.close();
        return fire_tk;
    }

    /**
     * Empties the profile plus the gr, pr, scramble, jumble, adds, minus, multiple and division
     * level and history tables. Content tables such as verb, synonum, anonum, daily sentences,
     * advance words, gk, lession, basic words, question tables, follow, diary and ballon are left
     * as they are. Afterwards getLogin returns 0 and getcoin throws until a profile is inserted
     * again.
     */
    public void logout() {
        // Each call asks getWritableDatabase again; while the helper's handle is open it returns
        // that same handle, so the deletes share one connection.
        getWritableDatabase().delete(AllTable.TB_GR_CAT, null, null);
        getWritableDatabase().delete(AllTable.TB_GR_SUB_CAT, null, null);
        getWritableDatabase().delete(AllTable.TB_GR_CONTENT, null, null);
        getWritableDatabase().delete(AllTable.TB_PR_CAT, null, null);
        getWritableDatabase().delete(AllTable.TB_PR_SUB_CAT, null, null);
        getWritableDatabase().delete(AllTable.TB_PR_SECOND, null, null);
        getWritableDatabase().delete(AllTable.TB_SCRAMBLE, null, null);
        getWritableDatabase().delete(AllTable.TB_SCRAMBLE_SECOND, null, null);
        getWritableDatabase().delete(AllTable.TB_JUMBLE_LEVEL, null, null);
        getWritableDatabase().delete(AllTable.TB_JUMBLE_SECOND, null, null);
        getWritableDatabase().delete(AllTable.TB_ADDS, null, null);
        getWritableDatabase().delete(AllTable.TB_ADDS_SECOND, null, null);
        getWritableDatabase().delete(AllTable.TB_MINUS, null, null);
        getWritableDatabase().delete(AllTable.TB_MINUS_SECOND, null, null);
        getWritableDatabase().delete(AllTable.TB_MULTIPLE, null, null);
        getWritableDatabase().delete(AllTable.TB_MULTIPLE_SECOND, null, null);
        getWritableDatabase().delete(AllTable.TB_DIVISION, null, null);
        getWritableDatabase().delete(AllTable.TB_DIVISION_SECOND, null, null);
        getWritableDatabase().delete(AllTable.TB_USER_PROFILE, null, null);
    }

    /**
     * Stores a daily-use sentence with only id and word; translate is filled in later by
     * update_daily_sen and read back by get_daily_sen_list.
     */
    public void insert_daily_Sen(Daily_sen_model daily_sen_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", daily_sen_model.getId());
            values.put("word", daily_sen_model.getWord());


            db.insert(AllTable.TB_DAILY_USE_SEN, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns every daily sentence with its id, word and translate in table order; translate is
     * null until update_daily_sen has written it.
     */
    public ArrayList<Daily_sen_model> get_daily_sen_list() {
        ArrayList<Daily_sen_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_DAILY_USE_SEN;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Daily_sen_model newPost = new Daily_sen_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setWord(cursor.getString(cursor.getColumnIndex("word")));
                    newPost.setTranslate(cursor.getString(cursor.getColumnIndex("translate")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }


    /**
     * Writes translate for the sentence with this id and returns true whether or not a row
     * matched.
     */
    public boolean update_daily_sen(int id, String translate) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("translate", translate);

        db.update(AllTable.TB_DAILY_USE_SEN, data, "id = ?",
                new String[]{String.valueOf(id)});
        return true;

    }

    /**
     * Writes id, word and type only; fav and translate are set later by update_fav_advance_word
     * and update_advance_word_translate.
     */
    public void insert_advance_word(Advance_word_model advance_word_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", advance_word_model.getId());
            values.put("word", advance_word_model.getWord());
            values.put("type", advance_word_model.getType());


            db.insert(AllTable.TB_ADVANCE_WOD, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns every advance word including fav and translate; get_advance_word_fav uses the same
     * mapping with a filter.
     */
    public ArrayList<Advance_word_model> get_advance_word() {
        ArrayList<Advance_word_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_ADVANCE_WOD;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Advance_word_model newPost = new Advance_word_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setWord(cursor.getString(cursor.getColumnIndex("word")));
                    newPost.setType(cursor.getString(cursor.getColumnIndex("type")));
                    newPost.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                    newPost.setTranslate(cursor.getString(cursor.getColumnIndex("translate")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }


    /**
     * Keeps only rows whose fav equals exactly 1, so a row with fav 2 or any other value is left
     * out.
     */
    public ArrayList<Advance_word_model> get_advance_word_fav() {
        ArrayList<Advance_word_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_ADVANCE_WOD+ " WHERE fav=1";

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Advance_word_model newPost = new Advance_word_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setWord(cursor.getString(cursor.getColumnIndex("word")));
                    newPost.setType(cursor.getString(cursor.getColumnIndex("type")));
                    newPost.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                    newPost.setTranslate(cursor.getString(cursor.getColumnIndex("translate")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Writes fav as given. The fav lists select fav=1 only, so passing 1 adds the word to them and
     * any other value takes it out.
     */
    public void update_fav_advance_word(int id, int fav) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("fav", fav);

        db.update(AllTable.TB_ADVANCE_WOD, data, "id = ?",
                new String[]{String.valueOf(id)});


    }

    /**
     * Saves the translation for one advance word by id; rows that do not match are untouched.
     */
    public void update_advance_word_translate(int id, String translate) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("translate", translate);

        db.update(AllTable.TB_ADVANCE_WOD, data, "id = ?",
                new String[]{String.valueOf(id)});


    }

    /**
     * Adds an apti category from a bare id and title, inside a transaction that commits only if
     * the insert raises no exception.
     */
    public void insert_apti_cat(int id, String title) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("title", title);

            db.insert(AllTable.TB_APTI_CAT, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns the apti categories as Pr_cat_model objects, the same type get_pr_cat and get_gk_cat
     * use, with only id and title filled.
     */
    public ArrayList<Pr_cat_model> get_apti_cat() {
        ArrayList<Pr_cat_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_APTI_CAT;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Pr_cat_model newPost = new Pr_cat_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }


    /**
     * Reuses Gr_content_model: the model's txt_style value goes into the img column, and
     * get_apti_content puts img back into txt_style, so the two methods must change together. Only
     * top and left margins are kept, and there is no sub-category.
     */
    public void insert_apti_content( Gr_content_model gr_content_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

            try {
                ContentValues values = new ContentValues();
                values.put("id", gr_content_model.getId());
                values.put("cat_id", gr_content_model.getCat_id());
                values.put("order_id", gr_content_model.getOrder_id());
                values.put("img", gr_content_model.getTxt_style());
                values.put("text", gr_content_model.getTxt_name());
                values.put("color", gr_content_model.getTxt_color());
                values.put("top_m", gr_content_model.getTop_p());
                values.put("left_m", gr_content_model.getLeft_p());
                db.insert(AllTable.TB_APTI_CONTENT, null, values);
            } catch (Exception e) {
                Log.d("insert", "Error while trying to add post to database");
            } finally {
                db.close();
            }


    }

    /**
     * Returns one category's apti content sorted by order_id. cat_id is copied from the argument
     * rather than read, and the bottom and right margins, translate and gravity stay at the
     * model's defaults.
     */
    public ArrayList<Gr_content_model> get_apti_content(int cat_id) {
        ArrayList<Gr_content_model> posts = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_APTI_CONTENT,null, "cat_id = ?",
                new String[]{String.valueOf(cat_id)}, null,null,"order_id");
        try {
            if (cursor.moveToFirst()) {
                do {
                    Gr_content_model newPost = new Gr_content_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setCat_id(cat_id);
                    newPost.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
                    newPost.setTxt_name(cursor.getString(cursor.getColumnIndex("text")));
                    // img is read into txt_style, reversing the mapping in insert_apti_content.
                    newPost.setTxt_style(cursor.getString(cursor.getColumnIndex("img")));
                    newPost.setTxt_color(cursor.getString(cursor.getColumnIndex("color")));
                    newPost.setLeft_p(cursor.getInt(cursor.getColumnIndex("left_m")));
                    newPost.setTop_p(cursor.getInt(cursor.getColumnIndex("top_m")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Adds a gk category from a bare id and title; get_gk_cat returns these.
     */
    public void insert_gk_cat(int id, String title) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("title", title);

            db.insert(AllTable.TB_GK_CAT, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Stores a gk sub-category with s_title and tb_type; get_gk_sub_cat selects these by cat_id.
     */
    public void insert_gk_sub_cat( Gk_sub_cat_model gk_sub_cat_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", gk_sub_cat_model.getId());
            values.put("cat_id", gk_sub_cat_model.getCat_id());
            values.put("s_title", gk_sub_cat_model.getS_title());
            values.put("tb_type", gk_sub_cat_model.getTb_type());

            db.insert(AllTable.TB_GK_SUB_CAT, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Stores a gk question and answer under a cat_id and sub_cat_id pair, reusing
     * Pr_sentence_model; get_gk_que reads them back by the same pair.
     */
    public void insert_gk_que_ans( Pr_sentence_model pr_sentence_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", pr_sentence_model.getId());
            values.put("cat_id", pr_sentence_model.getCat_id());
            values.put("sub_cat_id", pr_sentence_model.getSub_cat_id());
            values.put("que", pr_sentence_model.getQue());
            values.put("ans", pr_sentence_model.getAns());
            db.insert(AllTable.TB_GK_QUE_ANS, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    /**
     * Writes one gk content line with text, color and only the top and left margins; unlike the gk
     * category inserts it uses no explicit transaction, and a single insert is atomic on its own
     * in SQLite.
     */
    public void insert_gk_content( Gr_content_model gr_content_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

            try {
                ContentValues values = new ContentValues();
                values.put("id", gr_content_model.getId());
                values.put("cat_id", gr_content_model.getCat_id());

                values.put("order_id", gr_content_model.getOrder_id());
                values.put("sub_cat_id", gr_content_model.getSub_cat_id());
                values.put("text", gr_content_model.getTxt_name());
                values.put("color", gr_content_model.getTxt_color());
                values.put("top_m", gr_content_model.getTop_p());
                values.put("left_m", gr_content_model.getLeft_p());

                db.insert(AllTable.TB_GK_CONTENT, null, values);

            } catch (Exception e) {
                Log.d("insert", "Error while trying to add post to database");
            }finally {
                db.close();
            }

    }

    /**
     * Lists all gk categories in table order as Pr_cat_model objects.
     */
    public ArrayList<Pr_cat_model> get_gk_cat() {
        ArrayList<Pr_cat_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_GK_CAT;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Pr_cat_model newPost = new Pr_cat_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }



    /**
     * cat_id is used only as the filter; the returned models carry id, s_title and tb_type and
     * their cat_id is left unset.
     */
    public ArrayList<Gk_sub_cat_model> get_gk_sub_cat(int cat_id) {
        ArrayList<Gk_sub_cat_model> posts = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_GK_SUB_CAT, null, "cat_id = ?",
                new String[]{String.valueOf(cat_id)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Gk_sub_cat_model newPost = new Gk_sub_cat_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setS_title(cursor.getString(cursor.getColumnIndex("s_title")));
                    newPost.setTb_type(cursor.getString(cursor.getColumnIndex("tb_type")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Returns one sub-category's gk content sorted by order_id. cat_id and sub_cat_id are copied
     * from the arguments, and only the columns insert_gk_content writes are read back.
     */
    public ArrayList<Gr_content_model> get_gk_content(int cat_id, int sub_cat_id) {
        ArrayList<Gr_content_model> posts = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_GK_CONTENT, null, "cat_id = ? AND sub_cat_id = ?",
                new String[]{String.valueOf(cat_id), String.valueOf(sub_cat_id)}, null, null,
                "order_id");
        try {
            if (cursor.moveToFirst()) {
                do {
                    Gr_content_model newPost = new Gr_content_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setCat_id(cat_id);
                    newPost.setSub_cat_id(sub_cat_id);
                    newPost.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
                    newPost.setTxt_name(cursor.getString(cursor.getColumnIndex("text")));
                    newPost.setTxt_color(cursor.getString(cursor.getColumnIndex("color")));
                    newPost.setLeft_p(cursor.getInt(cursor.getColumnIndex("left_m")));
                    newPost.setTop_p(cursor.getInt(cursor.getColumnIndex("top_m")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;

    }

    /**
     * Returns the gk questions for one cat_id and sub_cat_id pair. With no ORDER BY, unlike
     * get_gk_content, the order is whatever SQLite returns.
     */
    public ArrayList<Pr_sentence_model> get_gk_que(int cat_id, int sub_cat_id) {

        ArrayList<Pr_sentence_model> posts = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_GK_QUE_ANS, null, "cat_id = ? AND sub_cat_id = ?",
                new String[]{String.valueOf(cat_id), String.valueOf(sub_cat_id)}, null, null,
                null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    Pr_sentence_model newPost = new Pr_sentence_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setCat_id(cat_id);
                    newPost.setSub_cat_id(sub_cat_id);
                    newPost.setQue(cursor.getString(cursor.getColumnIndex("que")));
                    newPost.setAns(cursor.getString(cursor.getColumnIndex("ans")));


                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return posts;

    }


    /**
     * Stores five verb forms v1 to v5 and a sample sentence; translate, translate_sen and fav are
     * left for the update methods to fill.
     */
    public void insert_verb(Verb_model verb_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", verb_model.getId());
            values.put("v1", verb_model.getV1());
            values.put("v2", verb_model.getV2());
            values.put("v3", verb_model.getV3());
            values.put("v4", verb_model.getV4());
            values.put("v5", verb_model.getV5());
            values.put("sen", verb_model.getSen());

            db.insert(AllTable.TB_VERB, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }
    /**
     * Returns every verb with its forms, sentence, both translations and fav; a row that has not
     * been translated yet has nulls in those fields.
     */
    public ArrayList<Verb_model> get_verb() {
        ArrayList<Verb_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_VERB;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Verb_model newPost = new Verb_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setV1(cursor.getString(cursor.getColumnIndex("v1")));
                    newPost.setV2(cursor.getString(cursor.getColumnIndex("v2")));
                    newPost.setV3(cursor.getString(cursor.getColumnIndex("v3")));
                    newPost.setV4(cursor.getString(cursor.getColumnIndex("v4")));
                    newPost.setV5(cursor.getString(cursor.getColumnIndex("v5")));
                    newPost.setSen(cursor.getString(cursor.getColumnIndex("sen")));
                    newPost.setTranslate(cursor.getString(cursor.getColumnIndex("translate")));
                    newPost.setTranslate_sen(cursor.getString(cursor.getColumnIndex("translate_sen")));
                    newPost.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }


    /**
     * Same mapping as get_verb, limited to rows with fav exactly 1.
     */
    public ArrayList<Verb_model> get_verb_fav() {
        ArrayList<Verb_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_VERB+ " WHERE fav=1";

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Verb_model newPost = new Verb_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setV1(cursor.getString(cursor.getColumnIndex("v1")));
                    newPost.setV2(cursor.getString(cursor.getColumnIndex("v2")));
                    newPost.setV3(cursor.getString(cursor.getColumnIndex("v3")));
                    newPost.setV4(cursor.getString(cursor.getColumnIndex("v4")));
                    newPost.setV5(cursor.getString(cursor.getColumnIndex("v5")));
                    newPost.setSen(cursor.getString(cursor.getColumnIndex("sen")));
                    newPost.setTranslate(cursor.getString(cursor.getColumnIndex("translate")));
                    newPost.setTranslate_sen(cursor.getString(cursor.getColumnIndex("translate_sen")));
                    newPost.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }


    /**
     * Writes fav for one verb and returns true whatever the update count; as with the other fav
     * columns, only 1 puts the verb in get_verb_fav.
     */
    public boolean update_fav_verb(int id, int fav) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("fav", fav);

        db.update(AllTable.TB_VERB, data, "id = ?",
                new String[]{String.valueOf(id)});
        return true;

    }

    /**
     * Writes the word translation and the sentence translation together in a single update, so
     * both change at once.
     */
    public void update_verb_translate(int id, String translate, String translate_sen) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("translate", translate);
        data.put("translate_sen", translate_sen);
        db.update(AllTable.TB_VERB, data, "id = ?",
                new String[]{String.valueOf(id)});


    }

    /**
     * Overload that changes only translate and leaves translate_sen as it was.
     */
    public void update_verb_translate(int id, String translate) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("translate", translate);

        db.update(AllTable.TB_VERB, data, "id = ?",
                new String[]{String.valueOf(id)});


    }


    /**
     * Stores a synonum pair w1 and w2 with a sentence; fav and both translations are left for
     * later updates.
     */
    public void insert_synonum(Synonum_model synonum_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", synonum_model.getId());
            values.put("w1", synonum_model.getW1());
            values.put("w2", synonum_model.getW2());
            values.put("sen", synonum_model.getSen());
            db.insert(AllTable.TB_SYNONUM, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns every synonum row with fav, sen and both translations, in table order.
     */
    public ArrayList<Synonum_model> get_synonum() {
        ArrayList<Synonum_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_SYNONUM;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Synonum_model newPost = new Synonum_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setW1(cursor.getString(cursor.getColumnIndex("w1")));
                    newPost.setW2(cursor.getString(cursor.getColumnIndex("w2")));
                    newPost.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                    newPost.setSen(cursor.getString(cursor.getColumnIndex("sen")));
                    newPost.setTranslate_sen(cursor.getString(cursor.getColumnIndex("translate_sen")));
                    newPost.setTranslate(cursor.getString(cursor.getColumnIndex("translate")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Writes fav on one synonum row; get_synonum_fav then lists it only if fav is 1.
     */
    public void update_fav_synonum(int id, int fav) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("fav", fav);

        db.update(AllTable.TB_SYNONUM, data, "id = ?",
                new String[]{String.valueOf(id)});


    }

    /**
     * Saves the pair's translation and the sentence's translation in one update.
     */
    public void update_synonum_translate(int id, String translate, String translate_sen) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("translate", translate);
        data.put("translate_sen", translate_sen);
        db.update(AllTable.TB_SYNONUM, data, "id = ?",
                new String[]{String.valueOf(id)});


    }

    /**
     * Same mapping as get_synonum, filtered to fav=1.
     */
    public ArrayList<Synonum_model> get_synonum_fav() {
        ArrayList<Synonum_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_SYNONUM+ " WHERE fav=1";

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Synonum_model newPost = new Synonum_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setW1(cursor.getString(cursor.getColumnIndex("w1")));
                    newPost.setW2(cursor.getString(cursor.getColumnIndex("w2")));
                    newPost.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                    newPost.setSen(cursor.getString(cursor.getColumnIndex("sen")));
                    newPost.setTranslate_sen(cursor.getString(cursor.getColumnIndex("translate_sen")));
                    newPost.setTranslate(cursor.getString(cursor.getColumnIndex("translate")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Stores only w1 and w2. translate1 and translate2 hold one translation per word and are set
     * by update_anonum_translate.
     */
    public void insert_anonum(Anonum_model anonum_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", anonum_model.getId());
            values.put("w1", anonum_model.getW1());
            values.put("w2", anonum_model.getW2());


            db.insert(AllTable.TB_ANONUM, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    /**
     * Returns every anonum pair with fav and both per-word translations.
     */
    public ArrayList<Anonum_model> get_anonum() {
        ArrayList<Anonum_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_ANONUM;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Anonum_model newPost = new Anonum_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setW1(cursor.getString(cursor.getColumnIndex("w1")));
                    newPost.setW2(cursor.getString(cursor.getColumnIndex("w2")));
                    newPost.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                    newPost.setTranslate1(cursor.getString(cursor.getColumnIndex("translate1")));
                    newPost.setTranslate2(cursor.getString(cursor.getColumnIndex("translate2")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Writes fav for one anonum row and returns true whatever the update count.
     */
    public boolean update_fav_anonum(int id, int fav) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("fav", fav);

        db.update(AllTable.TB_ANONUM, data, "id = ?",
                new String[]{String.valueOf(id)});
        return true;

    }

    /**
     * translate1 and translate2 are written together, matching the two words w1 and w2.
     */
    public void update_anonum_translate(int id, String translate1, String translate2) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("translate1", translate1);
        data.put("translate2", translate2);
        db.update(AllTable.TB_ANONUM, data, "id = ?",
                new String[]{String.valueOf(id)});


    }

    /**
     * Same mapping as get_anonum, filtered to fav=1.
     */
    public ArrayList<Anonum_model> get_anonum_fav() {
        ArrayList<Anonum_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_ANONUM+ " WHERE fav=1";

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Anonum_model newPost = new Anonum_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setW1(cursor.getString(cursor.getColumnIndex("w1")));
                    newPost.setW2(cursor.getString(cursor.getColumnIndex("w2")));
                    newPost.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
                    newPost.setTranslate1(cursor.getString(cursor.getColumnIndex("translate1")));
                    newPost.setTranslate2(cursor.getString(cursor.getColumnIndex("translate2")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Stores a ballon category with its mode, the value get_ballon_cat filters on, plus its lock
     * and view flags.
     */
    public void insert_ballon_cat( Ballon_model ballon_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", ballon_model.getId());
            values.put("mode", ballon_model.getMode());
            values.put("title", ballon_model.getTitle());
            values.put("is_lock", ballon_model.getIs_lock());
            values.put("is_view", ballon_model.getIs_view());

            db.insert(AllTable.TB_BALLON_CAT, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns the ballon categories whose mode equals the argument, bound as a string; no ORDER BY
     * is applied.
     */
    public ArrayList<Ballon_model> get_ballon_cat(String mode) {
        ArrayList<Ballon_model> posts = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_BALLON_CAT,null, "mode = ?",
                new String[]{mode}, null,null,null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Ballon_model newPost = new Ballon_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setMode(cursor.getString(cursor.getColumnIndex("mode")));
                    newPost.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    newPost.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_lock")));
                    newPost.setIs_view(cursor.getInt(cursor.getColumnIndex("is_view")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }


    /**
     * Sets is_lock to 0 on one ballon category and returns true whatever the update count.
     */
    public boolean update_ballon_cat_lock(int id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();


        data.put("is_lock",0);

        db.update(AllTable.TB_BALLON_CAT, data, "id = ?",
                new String[]{String.valueOf(id)});
        return true;

    }


    /**
     * Stores a w1 and w2 pair under ballon_id, the link that get_ballon_list selects on.
     */
    public void insert_ballon_list(Ballon_model ballon_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", ballon_model.getId());
            values.put("ballon_id", ballon_model.getBallon_id());
            values.put("w1", ballon_model.getW1());
            values.put("w2", ballon_model.getW2());

            db.insert(AllTable.TB_BALLON_LIST, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * The id argument is matched against ballon_id, not the row id. The models carry only id, w1
     * and w2; ballon_id is not copied back.
     */
    public ArrayList<Ballon_model> get_ballon_list(int id) {
        ArrayList<Ballon_model> posts = new ArrayList<>();


        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_BALLON_LIST, null, "ballon_id = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Ballon_model newPost = new Ballon_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setW1(cursor.getString(cursor.getColumnIndex("w1")));
                    newPost.setW2(cursor.getString(cursor.getColumnIndex("w2")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }


    /**
     * Uses insertOrThrow, so a row the schema rejects raises SQLException instead of returning -1.
     * The catch logs it, setTransactionSuccessful is skipped, and endTransaction rolls back, so
     * the rejected row is dropped without the caller knowing.
     */
    public void insert_Pr_cat(Pr_cat_model pr_cat_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", pr_cat_model.getId());
            values.put("title", pr_cat_model.getTitle());
            db.insertOrThrow(AllTable.TB_PR_CAT, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    /**
     * Stores a pr sub-category including qtype and total_question, with insertOrThrow inside a
     * transaction so a rejected row is rolled back and logged.
     */
    public void insert_Pr_sub_Cat(Pr_sub_cat_model pr_sub_cat_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", pr_sub_cat_model.getId());
            values.put("cat_id", pr_sub_cat_model.getCat_id());
            values.put("score", pr_sub_cat_model.getScore());
            values.put("title", pr_sub_cat_model.getTitle());
            values.put("qtype", pr_sub_cat_model.getQtype());
            values.put("is_view", pr_sub_cat_model.getIs_view());
            values.put("is_lock", pr_sub_cat_model.getIs_lock());
            values.put("date", pr_sub_cat_model.getDate());
            values.put("time", pr_sub_cat_model.getTime());
            values.put("total_question", pr_sub_cat_model.getTotal_question());
            db.insertOrThrow(AllTable.TB_PR_SUB_CAT, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }



    /**
     * Appends one attempt to the pr history: the sub-category's own id is stored as sub_cat_id and
     * its cat_id as cat_id, with date, time and score. Nothing is replaced, so each finished run
     * adds a row that get_pr_second lists later.
     */
    public void insert_pr_second( Pr_sub_cat_model pr_sub_cat_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("cat_id", pr_sub_cat_model.getCat_id());
            values.put("sub_cat_id", pr_sub_cat_model.getId());
            values.put("date", pr_sub_cat_model.getDate());
            values.put("time", pr_sub_cat_model.getTime());
            values.put("score", pr_sub_cat_model.getScore());
            db.insert(AllTable.TB_PR_SECOND, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Lists every pr category with id and title, in table order.
     */
    public ArrayList<Pr_cat_model> get_pr_cat() {
        ArrayList<Pr_cat_model> posts = new ArrayList<>();


        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_PR_CAT;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Pr_cat_model newPost = new Pr_cat_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Returns one category's pr sub-categories with their lock, view, score, date, time and
     * total_question; cat_id is copied from the argument.
     */
    public ArrayList<Pr_sub_cat_model> get_pr_sub_cat(int cat_id) {
        ArrayList<Pr_sub_cat_model> posts = new ArrayList<>();


        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_PR_SUB_CAT, null, "cat_id = ?",
                new String[]{String.valueOf(cat_id)}, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    Pr_sub_cat_model newPost = new Pr_sub_cat_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setCat_id(cat_id);
                    newPost.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    newPost.setQtype(cursor.getString(cursor.getColumnIndex("qtype")));
                    newPost.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_lock")));
                    newPost.setIs_view(cursor.getInt(cursor.getColumnIndex("is_view")));
                    // score is read as text. update_pr_sub_cat writes it as an int, and SQLite
                    // turns 7 into "7" on this read.
                    newPost.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    newPost.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    newPost.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    newPost.setTotal_question(cursor.getInt(cursor.getColumnIndex("total_question")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Sets is_lock to 0 for one pr sub-category and leaves is_view, score, date and time alone.
     */
    public boolean update_pr_sub_cat_lock(int id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();


        data.put("is_lock",0);

        db.update(AllTable.TB_PR_SUB_CAT, data, "id = ?",
                new String[]{String.valueOf(id)});
        return true;

    }

    /**
     * Overload that also sets is_view to 0 and replaces date, time and score; it writes the same
     * columns as update_pr_sub_cat.
     */
    public void update_pr_sub_cat_lock(int id, String date, String time,int score) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();


        data.put("is_lock",0);
        data.put("is_view",0);
        data.put("date", date);
        data.put("time", time);
        data.put("score", score);

        db.update(AllTable.TB_PR_SUB_CAT, data, "id = ?",
                new String[]{String.valueOf(id)});


    }

    /**
     * Stores a pr multiple-choice question with its cat and sub-cat ids, options A to D, ans and
     * mcq_length. There is no finally block here, so the handle stays open, and as in
     * Insert_gr_cat, true means only that no exception was thrown.
     */
    public boolean Insert_pr_mcq( Pr_mcq_model mcq_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put("id", mcq_model.getId());

            values.put("cat_id", mcq_model.getCat_id());
            values.put("sub_cat_id", mcq_model.getSub_cat_id());
            values.put("mcq_length", mcq_model.getMcq_length());
            values.put("que", mcq_model.getQue());
            values.put("A", mcq_model.getA());
            values.put("B", mcq_model.getB());
            values.put("C", mcq_model.getC());
            values.put("D", mcq_model.getD());
            values.put("ans", mcq_model.getAns());
            db.insert(AllTable.TB_PR_MCQ, null, values);

            return true;
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
            return false;
        }
    }


    /**
     * Stores a pr question and answer under cat_id and sub_cat_id; exceptions are logged and the
     * caller is not told.
     */
    public void insert_pr_sentence( Pr_sentence_model pr_sentence_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put("id", pr_sentence_model.getId());
            values.put("cat_id", pr_sentence_model.getCat_id());
            values.put("sub_cat_id", pr_sentence_model.getSub_cat_id());
            values.put("que", pr_sentence_model.getQue());
            values.put("ans", pr_sentence_model.getAns());
            db.insert(AllTable.TB_PR_SENTENCE, null, values);

        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        }
    }

    /**
     * Lists the attempt history for one pr sub-category. id is set to the sub_cat_id argument,
     * undoing the mapping in insert_pr_second, so each model names the sub-category it scored.
     * Rows come back in table order.
     */
    public ArrayList<Pr_sub_cat_model> get_pr_second(int cat_id,int sub_cat_id) {
        ArrayList<Pr_sub_cat_model> posts = new ArrayList<>();


        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_PR_SECOND, null,
                "cat_id = ? AND sub_cat_id = ?",
                new String[]{String.valueOf(cat_id),String.valueOf(sub_cat_id)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Pr_sub_cat_model pr_second = new Pr_sub_cat_model();
                    pr_second.setId(sub_cat_id);
                    pr_second.setCat_id(cat_id);
                    pr_second.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    pr_second.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    pr_second.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    posts.add(pr_second);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Returns the pr questions for one cat_id and sub_cat_id pair. There is no try block, so a
     * read error reaches the caller.
     */
    public ArrayList<Pr_mcq_model> get_pr_mcq(int cat_id,int sub_cat_id) {
        ArrayList<Pr_mcq_model> posts = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_PR_MCQ, null,
                "cat_id = ? AND sub_cat_id = ?",
                new String[]{String.valueOf(cat_id),String.valueOf(sub_cat_id)}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Pr_mcq_model newPost = new Pr_mcq_model();
                newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                newPost.setCat_id(cat_id);
                newPost.setSub_cat_id(sub_cat_id);
                newPost.setQue(cursor.getString(cursor.getColumnIndex("que")));
                newPost.setMcq_length(cursor.getInt(cursor.getColumnIndex("mcq_length")));
                newPost.setA(cursor.getString(cursor.getColumnIndex("A")));
                newPost.setB(cursor.getString(cursor.getColumnIndex("B")));
                newPost.setC(cursor.getString(cursor.getColumnIndex("C")));
                newPost.setD(cursor.getString(cursor.getColumnIndex("D")));
                newPost.setAns(cursor.getString(cursor.getColumnIndex("ans")));
                posts.add(newPost);
            } while(cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return posts;
    }

    /**
     * Returns the pr question and answer rows for one pair; like get_pr_mcq it lets read errors
     * reach the caller.
     */
    public ArrayList<Pr_sentence_model> get_pr_sentence(int cat_id,int sub_cat_id) {
        ArrayList<Pr_sentence_model> posts = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_PR_SENTENCE, null,
                "cat_id = ? AND sub_cat_id = ?",
                new String[]{String.valueOf(cat_id),String.valueOf(sub_cat_id)}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Pr_sentence_model newPost = new Pr_sentence_model();
                newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                newPost.setCat_id(cat_id);
                newPost.setSub_cat_id(sub_cat_id);
                newPost.setQue(cursor.getString(cursor.getColumnIndex("que")));
                newPost.setAns(cursor.getString(cursor.getColumnIndex("ans")));
                posts.add(newPost);
            } while(cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return posts;
    }


    /**
     * A lession level row carries word_ids and learn_id as text together with type, tb_type, coin,
     * lock and view flags, and the latest date, time and score; get_lession_level filters on type.
     */
    public void insert_lession_level(Lession_model lession_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", lession_model.getId());
            values.put("title", lession_model.getTitle());
            values.put("word_ids", lession_model.getWord_ids());
            values.put("learn_id", lession_model.getLearn_id());
            values.put("type", lession_model.getType());
            values.put("tb_type", lession_model.getTb_type());
            values.put("coin", lession_model.getCoin());
            values.put("is_lock", lession_model.getIs_lock());
            values.put("is_view", lession_model.getIs_view());
            values.put("date", lession_model.getDate());
            values.put("time", lession_model.getTime());
            values.put("score", lession_model.getScore());
            db.insert(AllTable.TB_LESSION, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Adds one attempt to the lession history with cat_id, date, time and score only;
     * get_lession_second reads these back by cat_id.
     */
    public void insert_lession_second( Pr_sub_cat_model pr_sub_cat_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("cat_id", pr_sub_cat_model.getCat_id());
            values.put("date", pr_sub_cat_model.getDate());
            values.put("time", pr_sub_cat_model.getTime());
            values.put("score", pr_sub_cat_model.getScore());
            db.insert(AllTable.TB_LESSION_SECOND, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Stores one lession question keyed by id alone, with no category columns; get_lession_mcq
     * fetches it by that id. Exceptions are logged and swallowed.
     */
    public void insert_lession_mcq( Pr_mcq_model pr_mcq_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put("id", pr_mcq_model.getId());
            values.put("mcq_length", pr_mcq_model.getMcq_length());
            values.put("que", pr_mcq_model.getQue());
            values.put("A", pr_mcq_model.getA());
            values.put("B", pr_mcq_model.getB());
            values.put("C", pr_mcq_model.getC());
            values.put("D", pr_mcq_model.getD());
            values.put("ans", pr_mcq_model.getAns());
            db.insert(AllTable.TB_LESSION_MCQ, null, values);

        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        }

    }


    /**
     * Stores one lession question and answer keyed by id; get_lession_sen fetches it by that id.
     */
    public void insert_lession_sen( Pr_sentence_model pr_sentence_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put("id", pr_sentence_model.getId());
            values.put("que", pr_sentence_model.getQue());
            values.put("ans", pr_sentence_model.getAns());
            db.insert(AllTable.TB_LESSION_SEN, null, values);

        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        }

    }



    /**
     * Returns the lession levels whose type equals learn_type. type on each model is set from the
     * argument rather than read, so it always equals what the caller passed.
     */
    public ArrayList<Lession_model> get_lession_level(String learn_type) {
        ArrayList<Lession_model> posts = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_LESSION,null, "type = ?",
                new String[]{learn_type}, null,null,null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Lession_model newPost = new Lession_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    newPost.setTb_type(cursor.getString(cursor.getColumnIndex("tb_type")));
                    newPost.setType(learn_type);
                    newPost.setWord_ids(cursor.getString(cursor.getColumnIndex("word_ids")));
                    newPost.setLearn_id(cursor.getString(cursor.getColumnIndex("learn_id")));
                    newPost.setCoin(cursor.getInt(cursor.getColumnIndex("coin")));
                    newPost.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    newPost.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    newPost.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    newPost.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_lock")));
                    newPost.setIs_view(cursor.getInt(cursor.getColumnIndex("is_view")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;

    }

    /**
     * The string argument is bound as the cat_id filter, so a caller passes the level id as text.
     * Each matching history row becomes one model with cat_id, score, date and time.
     */
    public ArrayList<Pr_sub_cat_model> get_lession_second(String type) {
        ArrayList<Pr_sub_cat_model> posts = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_LESSION_SECOND, null, "cat_id = ?",
                new String[]{type}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {

                    Pr_sub_cat_model pr_second = new Pr_sub_cat_model();
                    pr_second.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));
                    pr_second.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    pr_second.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    pr_second.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    posts.add(pr_second);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Returns null when no row has this id, so callers must check for null. If several rows shared
     * the id, the loop would leave the last one in mcq.
     */
    public Pr_mcq_model get_lession_mcq(int id) {
        Pr_mcq_model mcq = null;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_LESSION_MCQ, null, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    mcq = new Pr_mcq_model();
                    mcq.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    mcq.setQue(cursor.getString(cursor.getColumnIndex("que")));
                    mcq.setAns(cursor.getString(cursor.getColumnIndex("ans")));
                    mcq.setA(cursor.getString(cursor.getColumnIndex("A")));
                    mcq.setB(cursor.getString(cursor.getColumnIndex("B")));
                    mcq.setC(cursor.getString(cursor.getColumnIndex("C")));
                    mcq.setD(cursor.getString(cursor.getColumnIndex("D")));
                    mcq.setMcq_length(cursor.getInt(cursor.getColumnIndex("mcq_length")));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return mcq;

    }


    /**
     * Returns the lession sentence with this id, or null when there is none; as in
     * get_lession_mcq, the last matching row wins.
     */
    public Pr_sentence_model get_lession_sen(int id) {
        Pr_sentence_model sentence = null;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_LESSION_SEN, null,
                "id = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    sentence = new Pr_sentence_model();
                    sentence.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    sentence.setQue(cursor.getString(cursor.getColumnIndex("que")));
                    sentence.setAns(cursor.getString(cursor.getColumnIndex("ans")));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return sentence;

    }


    /**
     * Sets is_lock to 0 on one lession level and returns true whatever the update count.
     */
    public boolean update_lession_lock(int id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();


        data.put("is_lock",0);

        db.update(AllTable.TB_LESSION, data, "id = ?",
                new String[]{String.valueOf(id)});
        return true;

    }

    /**
     * Marks a lession level as done: is_lock and is_view become 0 and the newest date, time and
     * score replace the stored ones. The history row is written separately by
     * insert_lession_second.
     */
    public void update_lession_lock(int id, String date, String time, int score) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();


        data.put("is_lock",0);
        data.put("is_view",0);
        data.put("date", date);
        data.put("time", time);
        data.put("score", score);

        db.update(AllTable.TB_LESSION, data, "id = ?",
                new String[]{String.valueOf(id)});


    }


    /**
     * Stores a scramble level with its word_ids text and the lock, view and score columns that
     * update_scramble_lock changes.
     */
    public void insert_scramble_word_level(Scramble_word_model scramble_word_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", scramble_word_model.getId());
            values.put("title", scramble_word_model.getTitle());
            values.put("word_ids", scramble_word_model.getWord_ids());
            values.put("is_lock", scramble_word_model.getIs_lock());
            values.put("is_view", scramble_word_model.getIs_view());
            values.put("date", scramble_word_model.getDate());
            values.put("time", scramble_word_model.getTime());
            values.put("score", scramble_word_model.getScore());
            db.insert(AllTable.TB_SCRAMBLE, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * The level's id is stored as cat_id, the key get_scramble_second filters on; each call adds
     * one history row.
     */
    public void insert_scramble_second( Scramble_word_model scramble_word_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("cat_id", scramble_word_model.getId());
            values.put("date", scramble_word_model.getDate());
            values.put("time", scramble_word_model.getTime());
            values.put("score", scramble_word_model.getScore());
            db.insert(AllTable.TB_SCRAMBLE_SECOND, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Despite the scramble name this writes to the basic word table, storing word with its uk and
     * us fields; get_basic_word reads one word back by id and update_scramble_translate adds its
     * translation.
     */
    public void insert_scramble_word_list(Scramble_list_model scramble_list_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", scramble_list_model.getId());
            values.put("word", scramble_list_model.getWord());
            values.put("uk", scramble_list_model.getUk());
            values.put("us", scramble_list_model.getUs());
            db.insert(AllTable.TB_BASIC_WORD, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }

    }


    /**
     * Sets is_lock to 0 on one scramble level, leaving score, date and time unchanged.
     */
    public boolean update_scramble_lock(int id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("is_lock",0);

        db.update(AllTable.TB_SCRAMBLE, data, "id = ?",
                new String[]{String.valueOf(id)});
        return true;

    }


    /**
     * Overload that also sets is_view to 0 and replaces date, time and score on the scramble
     * level.
     */
    public void update_scramble_lock(int id, String date, String time,int score) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();


        data.put("is_lock",0);
        data.put("is_view",0);
        data.put("date", date);
        data.put("time", time);
        data.put("score", score);

        db.update(AllTable.TB_SCRAMBLE, data, "id = ?",
                new String[]{String.valueOf(id)});


    }
    /**
     * Writes translate on the basic word table, the same table get_basic_word reads, keyed by word
     * id.
     */
    public void update_scramble_translate(int id, String translate) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("translate",translate);
        db.update(AllTable.TB_BASIC_WORD, data, "id = ?",
                new String[]{String.valueOf(id)});

    }


    /**
     * Returns every scramble level with its word_ids, score, date, time and flags, in table order.
     */
    public ArrayList<Scramble_word_model> get_scramble_word_level() {
        ArrayList<Scramble_word_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_SCRAMBLE;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Scramble_word_model newPost = new Scramble_word_model();

                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    newPost.setWord_ids(cursor.getString(cursor.getColumnIndex("word_ids")));
                    newPost.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    newPost.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    newPost.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    newPost.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_lock")));
                    newPost.setIs_view(cursor.getInt(cursor.getColumnIndex("is_view")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }


    /**
     * Returns the attempt history of one scramble level; id is filled from cat_id so each model
     * points back to its level.
     */
    public ArrayList<Scramble_word_model> get_scramble_second(int cat_id) {
        ArrayList<Scramble_word_model> posts = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_SCRAMBLE_SECOND, null, "cat_id = ?",
                new String[]{String.valueOf(cat_id)}, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                do {

                    Scramble_word_model newPost = new Scramble_word_model();
                    newPost.setId(cat_id);
                    newPost.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    newPost.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    newPost.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Returns the basic word with this id including uk, us and translate, or null when no row
     * matches.
     */
    public Scramble_list_model get_basic_word(int id) {
        Scramble_list_model word = null;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_BASIC_WORD, null, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    word = new Scramble_list_model();
                    word.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    word.setWord(cursor.getString(cursor.getColumnIndex("word")));
                    word.setUk(cursor.getString(cursor.getColumnIndex("uk")));
                    word.setUs(cursor.getString(cursor.getColumnIndex("us")));
                    word.setTranslate(cursor.getString(cursor.getColumnIndex("translate")));

                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return word;

    }

    /**
     * Stores a jumble level with word_ids and the lock, view and score columns that
     * update_jumble_lock changes.
     */
    public void insert_jumble_level(Jumble_level_model jumble_level_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", jumble_level_model.getId());
            values.put("title", jumble_level_model.getTitle());
            values.put("word_ids", jumble_level_model.getWord_ids());
            values.put("is_lock", jumble_level_model.getIs_lock());
            values.put("is_view", jumble_level_model.getIs_view());
            values.put("date", jumble_level_model.getDate());
            values.put("time", jumble_level_model.getTime());
            values.put("score", jumble_level_model.getScore());
            db.insert(AllTable.TB_JUMBLE_LEVEL, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Adds one jumble attempt, storing the level's id as cat_id for get_jumble_second.
     */
    public void insert_jumble_second( Jumble_level_model jumble_level_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("cat_id", jumble_level_model.getId());
            values.put("date", jumble_level_model.getDate());
            values.put("time", jumble_level_model.getTime());
            values.put("score", jumble_level_model.getScore());
            db.insert(AllTable.TB_JUMBLE_SECOND, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Stores a jumble sentence with only id and que; translate is added by
     * update_jumble_translate.
     */
    public void insert_jumble_sen_list( Jumble_model jumble_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", jumble_model.getId());
            values.put("que", jumble_model.getQue());

            db.insert(AllTable.TB_JUBBLE_SEN, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Sets is_lock to 0 on one jumble level; unlike most single-argument lock methods it returns
     * nothing.
     */
    public void update_jumble_lock(int id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();


        data.put("is_lock",0);
        db.update(AllTable.TB_JUMBLE_LEVEL, data, "id = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Marks a jumble level as played: both flags to 0 and the newest date, time and score stored.
     */
    public void update_jumble_lock(int id,  String date, String time, int score) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();


        data.put("is_lock",0);
        data.put("is_view",0);
        data.put("date", date);
        data.put("time", time);
        data.put("score", score);

        db.update(AllTable.TB_JUMBLE_LEVEL, data, "id = ?",
                new String[]{String.valueOf(id)});


    }

    /**
     * Writes translate on the jumble sentence with this id.
     */
    public void update_jumble_translate(int id, String translate) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("translate",translate);
        db.update(AllTable.TB_JUBBLE_SEN, data, "id = ?",
                new String[]{String.valueOf(id)});

    }




    /**
     * Returns every jumble level with its word_ids, score, date, time and flags.
     */
    public ArrayList<Jumble_level_model> get_jumble_level() {
        ArrayList<Jumble_level_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_JUMBLE_LEVEL;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Jumble_level_model newPost = new Jumble_level_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    newPost.setWord_ids(cursor.getString(cursor.getColumnIndex("word_ids")));
                    newPost.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    newPost.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    newPost.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    newPost.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_lock")));
                    newPost.setIs_view(cursor.getInt(cursor.getColumnIndex("is_view")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Returns the attempt history for one jumble level, each model's id taken from cat_id.
     */
    public ArrayList<Jumble_level_model> get_jumble_second(int cat_id) {
        ArrayList<Jumble_level_model> posts = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_JUMBLE_SECOND, null, "cat_id = ?",
                new String[]{String.valueOf(cat_id)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Jumble_level_model newPost = new Jumble_level_model();
                    newPost.setId(cat_id);
                    newPost.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    newPost.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    newPost.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }


    /**
     * Returns the jumble sentence with this id and its translate, or null when none exists.
     */
    public Jumble_model get_jumble_sen(int id) {
        Jumble_model sentence = null;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_JUBBLE_SEN, null, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    sentence = new Jumble_model();
                    sentence.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    sentence.setQue(cursor.getString(cursor.getColumnIndex("que")));
                    sentence.setTranslate(cursor.getString(cursor.getColumnIndex("translate")));

                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return sentence;

    }

    /**
     * Reuses Scramble_word_model for an adds level, storing title, word_ids, lock and view flags,
     * date, time and score.
     */
    public void insert_adds_level(Scramble_word_model word_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", word_model.getId());
            values.put("title", word_model.getTitle());
            values.put("is_lock", word_model.getIs_lock());
            values.put("is_view", word_model.getIs_view());
            values.put("date", word_model.getDate());
            values.put("word_ids", word_model.getWord_ids());
            values.put("time", word_model.getTime());
            values.put("score", word_model.getScore());
            db.insert(AllTable.TB_ADDS, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Adds one adds attempt; the level's id becomes cat_id for get_adds_second.
     */
    public void insert_adds_second( Scramble_word_model word_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("cat_id", word_model.getId());
            values.put("date", word_model.getDate());
            values.put("time", word_model.getTime());
            values.put("score", word_model.getScore());


            db.insert(AllTable.TB_ADDS_SECOND, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Stores a Math_model question with q1, q2, options A to D and ans in the adds question table.
     * get_adds_que reads every one of these back with getInt.
     */
    public void insert_adds_list(Math_model math_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", math_model.getId());
            values.put("q1", math_model.getQ1());
            values.put("q2", math_model.getQ2());
            values.put("A", math_model.getA());
            values.put("B", math_model.getB());
            values.put("C", math_model.getC());
            values.put("D", math_model.getD());
            values.put("ans", math_model.getAns());

            db.insert(AllTable.TB_ADDS_QUE, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Sets is_lock to 0 on one adds level and returns true whatever the update count.
     */
    public boolean update_adds_lock(int id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("is_lock",0);

        db.update(AllTable.TB_ADDS, data, "id = ?",
                new String[]{String.valueOf(id)});
        return true;

    }
    /**
     * Marks an adds level as played: both flags to 0 and the newest date, time and score replace
     * the stored ones.
     */
    public void update_adds_lock(int id, String date, String time,int score) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();


        data.put("is_lock",0);
        data.put("is_view",0);
        data.put("date", date);
        data.put("time", time);
        data.put("score", score);

        db.update(AllTable.TB_ADDS, data, "id = ?",
                new String[]{String.valueOf(id)});
    }



    /**
     * Returns every adds level in table order, using the same column set as the scramble getter.
     */
    public ArrayList<Scramble_word_model> get_adds_level() {
        ArrayList<Scramble_word_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_ADDS;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Scramble_word_model newPost = new Scramble_word_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    newPost.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    newPost.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    newPost.setWord_ids(cursor.getString(cursor.getColumnIndex("word_ids")));
                    newPost.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    newPost.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_lock")));
                    newPost.setIs_view(cursor.getInt(cursor.getColumnIndex("is_view")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }


    /**
     * Returns the adds question with this id, or null when none matches. All eight fields are read
     * as ints, so a non-numeric stored value would not come back as written.
     */
    public Math_model get_adds_que(int id) {
        Math_model question = null;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_ADDS_QUE, null, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    question = new Math_model();
                    question.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    question.setQ1(cursor.getInt(cursor.getColumnIndex("q1")));
                    question.setQ2(cursor.getInt(cursor.getColumnIndex("q2")));
                    question.setA(cursor.getInt(cursor.getColumnIndex("A")));
                    question.setB(cursor.getInt(cursor.getColumnIndex("B")));
                    question.setC(cursor.getInt(cursor.getColumnIndex("C")));
                    question.setD(cursor.getInt(cursor.getColumnIndex("D")));
                    question.setAns(cursor.getInt(cursor.getColumnIndex("ans")));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return question;

    }

    /**
     * Returns the attempt history for one adds level, each model's id taken from cat_id.
     */
    public ArrayList<Scramble_word_model> get_adds_second(int cat_id) {
        ArrayList<Scramble_word_model> posts = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_ADDS_SECOND, null, "cat_id = ?",
                new String[]{String.valueOf(cat_id)}, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                do {

                    Scramble_word_model newPost = new Scramble_word_model();
                    newPost.setId(cat_id);
                    newPost.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    newPost.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    newPost.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }


    /**
     * Stores a minus level with the same columns as insert_adds_level.
     */
    public void insert_minus_level(Scramble_word_model word_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", word_model.getId());
            values.put("title", word_model.getTitle());
            values.put("is_lock", word_model.getIs_lock());
            values.put("is_view", word_model.getIs_view());
            values.put("date", word_model.getDate());
            values.put("word_ids", word_model.getWord_ids());
            values.put("time", word_model.getTime());
            values.put("score", word_model.getScore());
            db.insert(AllTable.TB_MINUS, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }
    /**
     * Adds one minus attempt; the level's id is stored as cat_id.
     */
    public void insert_minus_second(Scramble_word_model word_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("cat_id", word_model.getId());
            values.put("date", word_model.getDate());
            values.put("time", word_model.getTime());
            values.put("score", word_model.getScore());


            db.insert(AllTable.TB_MINUS_SECOND, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    /**
     * Sets is_lock to 0 on one minus level and returns true whatever the update count.
     */
    public boolean update_minus_lock(int id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("is_lock",0);

        db.update(AllTable.TB_MINUS, data, "id = ?",
                new String[]{String.valueOf(id)});
        return true;

    }

    /**
     * Marks a minus level as played with both flags at 0 and the newest date, time and score.
     */
    public void update_minus_lock(int id,String date, String time, int score) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();


        data.put("is_lock",0);
        data.put("is_view",0);
        data.put("date", date);
        data.put("time", time);
        data.put("score", score);

        db.update(AllTable.TB_MINUS, data, "id = ?",
                new String[]{String.valueOf(id)});

    }

    /**
     * Returns every minus level with word_ids, score, date, time and flags.
     */
    public ArrayList<Scramble_word_model> get_minus_level() {
        ArrayList<Scramble_word_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_MINUS;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Scramble_word_model newPost = new Scramble_word_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    newPost.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    newPost.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    newPost.setWord_ids(cursor.getString(cursor.getColumnIndex("word_ids")));
                    newPost.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    newPost.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_lock")));
                    newPost.setIs_view(cursor.getInt(cursor.getColumnIndex("is_view")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }


    /**
     * Returns one minus level's attempt history, filling id from the cat_id argument.
     */
    public ArrayList<Scramble_word_model> get_minus_second(int cat_id) {
        ArrayList<Scramble_word_model> posts = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_MINUS_SECOND, null, "cat_id = ?",
                new String[]{String.valueOf(cat_id)}, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                do {

                    Scramble_word_model newPost = new Scramble_word_model();
                    newPost.setId(cat_id);
                    newPost.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    newPost.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    newPost.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Stores a multiple level with the same columns as insert_adds_level.
     */
    public void insert_multiple_level(Scramble_word_model word_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", word_model.getId());
            values.put("title", word_model.getTitle());
            values.put("is_lock", word_model.getIs_lock());
            values.put("is_view", word_model.getIs_view());
            values.put("date", word_model.getDate());
            values.put("word_ids", word_model.getWord_ids());
            values.put("time", word_model.getTime());
            values.put("score", word_model.getScore());
            db.insert(AllTable.TB_MULTIPLE, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }
    /**
     * Adds one multiple attempt; the level's id becomes cat_id for get_multiple_second.
     */
    public void insert_multiple_second(Scramble_word_model word_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("cat_id", word_model.getId());
            values.put("date", word_model.getDate());
            values.put("time", word_model.getTime());
            values.put("score", word_model.getScore());


            db.insert(AllTable.TB_MULTIPLE_SECOND, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }



    /**
     * Sets is_lock to 0 on one multiple level and returns true whatever the update count.
     */
    public boolean update_multiple_lock(int id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("is_lock",0);

        db.update(AllTable.TB_MULTIPLE, data, "id = ?",
                new String[]{String.valueOf(id)});
        return true;

    }

    /**
     * Marks a multiple level as played with both flags at 0 and the newest date, time and score.
     */
    public void update_multiple_lock(int id,String date, String time,int score) {


        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();


        data.put("is_lock",0);
        data.put("is_view",0);
        data.put("date", date);
        data.put("time", time);
        data.put("score", score);

        db.update(AllTable.TB_MULTIPLE, data, "id = ?",
                new String[]{String.valueOf(id)});

    }


    /**
     * Returns every multiple level in table order with the shared level columns.
     */
    public ArrayList<Scramble_word_model> get_multiple_level() {
        ArrayList<Scramble_word_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_MULTIPLE;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Scramble_word_model newPost = new Scramble_word_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    newPost.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    newPost.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    newPost.setWord_ids(cursor.getString(cursor.getColumnIndex("word_ids")));
                    newPost.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    newPost.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_lock")));
                    newPost.setIs_view(cursor.getInt(cursor.getColumnIndex("is_view")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }



    /**
     * Returns one multiple level's attempt history, with id filled from cat_id.
     */
    public ArrayList<Scramble_word_model> get_multiple_second(int cat_id) {
        ArrayList<Scramble_word_model> posts = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_MULTIPLE_SECOND, null, "cat_id = ?",
                new String[]{String.valueOf(cat_id)}, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                do {

                    Scramble_word_model newPost = new Scramble_word_model();
                    newPost.setId(cat_id);
                    newPost.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    newPost.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    newPost.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

    /**
     * Stores a division level with the same columns as the other level inserts.
     */
    public void insert_division_level(Scramble_word_model word_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", word_model.getId());
            values.put("title", word_model.getTitle());
            values.put("is_lock", word_model.getIs_lock());
            values.put("is_view", word_model.getIs_view());
            values.put("date", word_model.getDate());
            values.put("word_ids", word_model.getWord_ids());
            values.put("time", word_model.getTime());
            values.put("score", word_model.getScore());
            db.insert(AllTable.TB_DIVISION, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Adds one division attempt, storing the level's id as cat_id.
     */
    public void insert_division_second(Scramble_word_model word_model) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("cat_id", word_model.getId());
            values.put("date", word_model.getDate());
            values.put("time", word_model.getTime());
            values.put("score", word_model.getScore());


            db.insert(AllTable.TB_DIVISION_SECOND, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("insert", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Sets is_lock to 0 on one division level and returns true whatever the update count.
     */
    public boolean update_division_lock(int id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();

        data.put("is_lock",0);


        db.update(AllTable.TB_DIVISION, data, "id = ?",
                new String[]{String.valueOf(id)});
        return true;

    }

    /**
     * Marks a division level as played: both flags to 0 and date, time and score replaced.
     */
    public void update_division_lock(int id, String date, String time,int score) {


        SQLiteDatabase db = getWritableDatabase();
        ContentValues data = new ContentValues();


        data.put("is_lock",0);
        data.put("is_view",0);
        data.put("date", date);
        data.put("time", time);
        data.put("score", score);

        db.update(AllTable.TB_DIVISION, data, "id = ?",
                new String[]{String.valueOf(id)});


    }


    /**
     * Returns every division level with its word_ids, score, date, time and flags.
     */
    public ArrayList<Scramble_word_model> get_division_level() {
        ArrayList<Scramble_word_model> posts = new ArrayList<>();

        String POSTS_SELECT_QUERY = "SELECT * FROM " + AllTable.TB_DIVISION;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(POSTS_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Scramble_word_model newPost = new Scramble_word_model();
                    newPost.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newPost.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    newPost.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    newPost.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    newPost.setWord_ids(cursor.getString(cursor.getColumnIndex("word_ids")));
                    newPost.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    newPost.setIs_lock(cursor.getInt(cursor.getColumnIndex("is_lock")));
                    newPost.setIs_view(cursor.getInt(cursor.getColumnIndex("is_view")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }


    /**
     * Returns one division level's attempt history; with no ORDER BY the rows follow table order,
     * and id is filled from cat_id.
     */
    public ArrayList<Scramble_word_model> get_division_second(int cat_id) {
        ArrayList<Scramble_word_model> posts = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(AllTable.TB_DIVISION_SECOND, null, "cat_id = ?",
                new String[]{String.valueOf(cat_id)}, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                do {

                    Scramble_word_model newPost = new Scramble_word_model();
                    newPost.setId(cat_id);
                    newPost.setScore(cursor.getString(cursor.getColumnIndex("score")));
                    newPost.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    newPost.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    posts.add(newPost);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("gggggg", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posts;
    }

}
