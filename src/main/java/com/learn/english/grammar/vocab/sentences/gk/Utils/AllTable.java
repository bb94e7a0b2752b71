package com.learn.english.grammar.vocab.sentences.gk.Utils;

/**
 * Table names and the CREATE statements that DatabaseHelper and DatabaseHelper_two run.
 */
public class AllTable {

    public static final String TB_GR_CAT = "gr_cat_tb";
    public static final String TB_GR_SUB_CAT = "gr_sub_cat_tb";
    public static final String TB_GR_CONTENT = "gr_content_tb";
    public static final String TB_USER_PROFILE = "user_profile_tb";
    public static final String TB_TRANSLATION_REPORT = "translation_tb";
    public static final String TB_DAILY_USE_SEN = "daily_use_sen_tb";
    public static final String TB_VERB = "verb_tb";
    public static final String TB_SYNONUM = "synonum_tb";
    public static final String TB_ANONUM = "anonum_tb";
    public static final String TB_SCRAMBLE = "scramble_tb";
    public static final String TB_BASIC_WORD = "basic_word_tb";
    public static final String TB_SCRAMBLE_SECOND = "scramble_second_tb";
    public static final String TB_PR_CAT = "pr_cat_tb";
    public static final String TB_PR_SUB_CAT = "pr_sub_cat_tb";
    public static final String TB_PR_MCQ = "pr_mcq_tb";
    public static final String TB_PR_SENTENCE = "pr_sentence_tb";
    public static final String TB_PR_SECOND = "pr_second_tb";
    public static final String TB_JUMBLE_LEVEL = "jumble_level_tb";
    public static final String TB_JUMBLE_SECOND = "jumble_second_tb";
    public static final String TB_JUBBLE_SEN = "jumble_sen_tb";
    public static final String TB_COIN_HIS = "coin_his_tb";
    public static final String TB_ADDS_QUE = "adds_que_tb";
    public static final String TB_ADDS = "adds_tb";
    public static final String TB_ADDS_SECOND = "adds_second_tb";
    public static final String TB_MINUS = "minus_tb";
    public static final String TB_MINUS_SECOND = "minus_second_tb";
    public static final String TB_MULTIPLE = "multiple_tb";
    public static final String TB_MULTIPLE_SECOND = "multiple_second_tb";
    public static final String TB_DIVISION = "division_tb";
    public static final String TB_DIVISION_SECOND = "division_second_tb";
    public static final String TB_LESSION = "lession_tb";
    public static final String TB_LESSION_SECOND = "lession_second_tb";
    public static final String TB_LESSION_MCQ = "lession_mcq_tb";
    public static final String TB_LESSION_SEN = "lession_sen_tb";
    public static final String TB_GK_CAT = "gk_cat_tb";
    public static final String TB_GK_SUB_CAT = "gk_sub_cat_tb";
    public static final String TB_GK_CONTENT = "gk_content_tb";
    public static final String TB_GK_QUE_ANS = "gk_que_ans_tb";
    public static final String TB_DIARY = "diary_tb";
    // Named by DatabaseHelper but never created there.
    public static final String TB_FOLLOW = "follow_tb";
    public static final String TB_FOLLOWERS = "followers_tb";
    public static final String TB_ADVANCE_WOD = "advance_wod_tb";
    public static final String TB_APTI_CAT = "apti_cat_tb";
    public static final String TB_APTI_CONTENT = "apti_content_tb";
    public static final String TB_BALLON_CAT = "ballon_cat_tb";
    public static final String TB_BALLON_LIST = "ballon_list_tb";

    public static final String gr_cat_tb = "CREATE TABLE IF NOT EXISTS " + TB_GR_CAT + " (id INTEGER PRIMARY KEY, title TEXT, type TEXT)";
    public static final String gr_sub_cat_tb = "CREATE TABLE IF NOT EXISTS " + TB_GR_SUB_CAT + " (id INTEGER PRIMARY KEY, cat_id INTEGER, title TEXT, is_lock INTEGER, counter INTEGER, is_view INTEGER)";
    public static final String gr_content_tb = "CREATE TABLE IF NOT EXISTS " + TB_GR_CONTENT + " (id INTEGER PRIMARY KEY, cat_id INTEGER, sub_cat_id INTEGER, order_id INTEGER, translate TEXT, text TEXT, color TEXT, style TEXT, top_m INTEGER, bottom_m INTEGER, left_m INTEGER, right_m INTEGER, gravity INTEGER)";
    public static final String user_profile_tb = "CREATE TABLE IF NOT EXISTS " + TB_USER_PROFILE + " (user_id INTEGER, user_name TEXT, gender INTEGER, mobile_num TEXT, email_id TEXT, fb_email_id TEXT, token TEXT, fire_token TEXT, coin INTEGER NOT NULL DEFAULT 0, adfree INTEGER DEFAULT 0, pre1 INTEGER DEFAULT 0, pre2 INTEGER DEFAULT 0, img_path TEXT)";
    public static final String translation_tb = "CREATE TABLE IF NOT EXISTS " + TB_TRANSLATION_REPORT + " (date TEXT, time TEXT, min TEXT, word TEXT)";
    public static final String daily_use_sen_tb = "CREATE TABLE IF NOT EXISTS " + TB_DAILY_USE_SEN + " (id INTEGER PRIMARY KEY, word TEXT, translate TEXT)";
    public static final String verb_tb = "CREATE TABLE IF NOT EXISTS " + TB_VERB + " (id INTEGER PRIMARY KEY, v1 TEXT, v2 TEXT, v3 TEXT, v4 TEXT, v5 TEXT, sen TEXT, translate TEXT, translate_sen TEXT, fav INTEGER DEFAULT 0)";
    public static final String synonum_tb = "CREATE TABLE IF NOT EXISTS " + TB_SYNONUM + " (id INTEGER PRIMARY KEY, w1 TEXT, w2 TEXT, sen TEXT, translate TEXT, translate_sen TEXT, fav INTEGER DEFAULT 0)";
    public static final String anonum_tb = "CREATE TABLE IF NOT EXISTS " + TB_ANONUM + " (id INTEGER PRIMARY KEY, w1 TEXT, w2 TEXT, translate1 TEXT, translate2 TEXT, fav INTEGER DEFAULT 0)";
    public static final String scramble_tb = "CREATE TABLE IF NOT EXISTS " + TB_SCRAMBLE + " (id INTEGER PRIMARY KEY, title TEXT, word_ids TEXT, is_lock INTEGER, is_view INTEGER, date TEXT, time TEXT, score TEXT)";
    public static final String basic_word_tb = "CREATE TABLE IF NOT EXISTS " + TB_BASIC_WORD + " (id INTEGER PRIMARY KEY, word TEXT, uk TEXT, us TEXT, translate TEXT)";
    public static final String scramble_second_tb = "CREATE TABLE IF NOT EXISTS " + TB_SCRAMBLE_SECOND + " (cat_id INTEGER, date TEXT, time TEXT, score TEXT)";
    public static final String pr_cat_tb = "CREATE TABLE IF NOT EXISTS " + TB_PR_CAT + " (id INTEGER PRIMARY KEY, title TEXT)";
    public static final String pr_sub_cat_tb = "CREATE TABLE IF NOT EXISTS " + TB_PR_SUB_CAT + " (id INTEGER PRIMARY KEY, cat_id INTEGER, title TEXT, qtype TEXT, is_view INTEGER, is_lock INTEGER, date TEXT, time TEXT, score TEXT, total_question INTEGER)";
    public static final String pr_mcq_tb = "CREATE TABLE IF NOT EXISTS " + TB_PR_MCQ + " (id INTEGER PRIMARY KEY, cat_id INTEGER, sub_cat_id INTEGER, mcq_length INTEGER, que TEXT, A TEXT, B TEXT, C TEXT, D TEXT, ans TEXT)";
    public static final String pr_sentence_tb = "CREATE TABLE IF NOT EXISTS " + TB_PR_SENTENCE + " (id INTEGER PRIMARY KEY, cat_id INTEGER, sub_cat_id INTEGER, que TEXT, ans TEXT)";
    public static final String pr_second_tb = "CREATE TABLE IF NOT EXISTS " + TB_PR_SECOND + " (cat_id INTEGER, sub_cat_id INTEGER, date TEXT, time TEXT, score TEXT)";
    public static final String jumble_level_tb = "CREATE TABLE IF NOT EXISTS " + TB_JUMBLE_LEVEL + " (id INTEGER PRIMARY KEY, title TEXT, word_ids TEXT, is_lock INTEGER, is_view INTEGER, date TEXT, time TEXT, score TEXT)";
    public static final String jumble_second_tb = "CREATE TABLE IF NOT EXISTS " + TB_JUMBLE_SECOND + " (cat_id INTEGER, date TEXT, time TEXT, score TEXT)";
    public static final String jumble_sen_tb = "CREATE TABLE IF NOT EXISTS " + TB_JUBBLE_SEN + " (id INTEGER PRIMARY KEY, que TEXT, translate TEXT)";
    public static final String coin_his_tb = "CREATE TABLE IF NOT EXISTS " + TB_COIN_HIS + " (title TEXT, date TEXT, time TEXT, coin INTEGER, adds INTEGER)";
    public static final String adds_que_tb = "CREATE TABLE IF NOT EXISTS " + TB_ADDS_QUE + " (id INTEGER PRIMARY KEY, q1 INTEGER, q2 INTEGER, A INTEGER, B INTEGER, C INTEGER, D INTEGER, ans INTEGER)";
    public static final String adds_tb = "CREATE TABLE IF NOT EXISTS " + TB_ADDS + " (id INTEGER PRIMARY KEY, title TEXT, word_ids TEXT, is_lock INTEGER, is_view INTEGER, date TEXT, time TEXT, score TEXT)";
    public static final String adds_second_tb = "CREATE TABLE IF NOT EXISTS " + TB_ADDS_SECOND + " (cat_id INTEGER, date TEXT, time TEXT, score TEXT)";
    public static final String minus_tb = "CREATE TABLE IF NOT EXISTS " + TB_MINUS + " (id INTEGER PRIMARY KEY, title TEXT, word_ids TEXT, is_lock INTEGER, is_view INTEGER, date TEXT, time TEXT, score TEXT)";
    public static final String minus_second_tb = "CREATE TABLE IF NOT EXISTS " + TB_MINUS_SECOND + " (cat_id INTEGER, date TEXT, time TEXT, score TEXT)";
    public static final String multiple_tb = "CREATE TABLE IF NOT EXISTS " + TB_MULTIPLE + " (id INTEGER PRIMARY KEY, title TEXT, word_ids TEXT, is_lock INTEGER, is_view INTEGER, date TEXT, time TEXT, score TEXT)";
    public static final String multiple_second_tb = "CREATE TABLE IF NOT EXISTS " + TB_MULTIPLE_SECOND + " (cat_id INTEGER, date TEXT, time TEXT, score TEXT)";
    public static final String division_tb = "CREATE TABLE IF NOT EXISTS " + TB_DIVISION + " (id INTEGER PRIMARY KEY, title TEXT, word_ids TEXT, is_lock INTEGER, is_view INTEGER, date TEXT, time TEXT, score TEXT)";
    public static final String division_second_tb = "CREATE TABLE IF NOT EXISTS " + TB_DIVISION_SECOND + " (cat_id INTEGER, date TEXT, time TEXT, score TEXT)";
    public static final String lession_tb = "CREATE TABLE IF NOT EXISTS " + TB_LESSION + " (id INTEGER PRIMARY KEY, learn_id TEXT, title TEXT, type TEXT, tb_type TEXT, word_ids TEXT, coin INTEGER, is_lock INTEGER, is_view INTEGER, score TEXT, date TEXT, time TEXT)";
    public static final String lession_second_tb = "CREATE TABLE IF NOT EXISTS " + TB_LESSION_SECOND + " (cat_id INTEGER, date TEXT, time TEXT, score TEXT)";
    public static final String lession_mcq_tb = "CREATE TABLE IF NOT EXISTS " + TB_LESSION_MCQ + " (id INTEGER PRIMARY KEY, mcq_length INTEGER, que TEXT, A TEXT, B TEXT, C TEXT, D TEXT, ans TEXT)";
    public static final String lession_seb_tb = "CREATE TABLE IF NOT EXISTS " + TB_LESSION_SEN + " (id INTEGER PRIMARY KEY, que TEXT, ans TEXT)";
    public static final String gk_cat_tb = "CREATE TABLE IF NOT EXISTS " + TB_GK_CAT + " (id INTEGER PRIMARY KEY, title TEXT)";
    public static final String gk_sub_cat_tb = "CREATE TABLE IF NOT EXISTS " + TB_GK_SUB_CAT + " (id INTEGER PRIMARY KEY, cat_id INTEGER, s_title TEXT, tb_type TEXT)";
    public static final String gk_content_tb = "CREATE TABLE IF NOT EXISTS " + TB_GK_CONTENT + " (id INTEGER PRIMARY KEY, cat_id INTEGER, sub_cat_id INTEGER, order_id INTEGER, text TEXT, color TEXT, top_m INTEGER, left_m INTEGER)";
    public static final String gk_que_ans_tb = "CREATE TABLE IF NOT EXISTS " + TB_GK_QUE_ANS + " (id INTEGER PRIMARY KEY, cat_id INTEGER, sub_cat_id INTEGER, que TEXT, ans TEXT)";
    public static final String diary_tb = "CREATE TABLE IF NOT EXISTS " + TB_DIARY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, bg_color TEXT, date TEXT, time TEXT, note TEXT, img BLOB, img_name TEXT, audio TEXT)";
}
