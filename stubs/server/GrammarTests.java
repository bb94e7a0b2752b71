/*
 * Serves grammar tests from the seed and keeps each user's progress on the user's JSON object: the
 * first get_pr_sub_cat or insert_pr_info call builds pr_info from the seed's pr_done rows, then
 * insert_pr_info and insert_pr_second record scores and set coin to the balance the request sends.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Grammar tests (issue 5): categories, worksheets and their questions (seed "pr_ws_<id>"), and per user
 * the worksheets unlocked or done ("pr_info"), repeat attempts ("pr_second") and coins.
 */
class GrammarTests {

    static void register(final ReplacementServer server) {
        server.route("/get_pr_cat", call -> {
            call.user();
            return new JSONObject().put("data", server.list("pr_cat"));
        });
        // Lock, done flag (is_view 0) and last score of each worksheet of the category, for this user.
        server.route("/get_pr_sub_cat", call -> {
            JSONObject info = info(server, call.user());
            JSONArray sheets = server.list("pr_sub_cat");
            JSONArray data = new JSONArray();
            for (int i = 0; i < sheets.length(); i++) {
                JSONObject sheet = sheets.getJSONObject(i);
                if (sheet.getInt("cat_id") != call.intParam("cat_id")) {
                    continue;
                }
                JSONObject mine = info.optJSONObject(String.valueOf(sheet.getInt("id")));
                data.put(new JSONObject().put("id", sheet.getInt("id")).put("title", sheet.getString("title"))
                        .put("qtype", sheet.getString("qtype"))
                        .put("total_question", server.list("pr_ws_" + sheet.getInt("id")).length())
                        .put("is_lock", mine == null ? sheet.getInt("lock") : mine.getInt("is_lock"))
                        .put("is_view", mine == null ? 1 : mine.getInt("is_view"))
                        .put("score", mine == null ? "" : mine.optString("score"))
                        .put("date", mine == null ? "" : mine.optString("date"))
                        .put("time", mine == null ? "" : mine.optString("time")));
            }
            return new JSONObject().put("data", data);
        });
        // Options A to D as the seed has them; mcq_length is their number.
        server.route("/get_pr_mcq", call -> {
            call.user();
            JSONArray questions = server.list("pr_ws_" + call.intParam("sub_cat_id"));
            JSONArray data = new JSONArray();
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = new JSONObject(questions.getJSONObject(i).toString());
                int length = 0;
                // Counts options only while the letters run on from A, so a question with A, B and
                // D gets mcq_length 2.
                while (length < 4 && question.has(String.valueOf((char) ('A' + length)))) {
                    length++;
                }
                data.put(question.put("mcq_length", length));
            }
            return new JSONObject().put("data", data);
        });
        server.route("/get_pr_sentence", call -> {
            call.user();
            return new JSONObject().put("data", server.list("pr_ws_" + call.intParam("sub_cat_id")));
        });
        // An unlock (is_view 1) or a first submit (is_view 0, with score, date and time); coin is the new balance.
        server.route("/insert_pr_info", call -> {
            JSONObject user = call.user();
            JSONObject mine = info(server, user).optJSONObject(call.param("sub_cat_id"));
            if (mine == null) {
                mine = new JSONObject();
                user.getJSONObject("pr_info").put(call.param("sub_cat_id"), mine);
            }
            mine.put("is_lock", call.intParam("is_lock")).put("is_view", call.intParam("is_view"));
            if (call.params.containsKey("score")) {
                mine.put("score", call.param("score")).put("date", call.param("date")).put("time", call.param("time"));
            }
            user.put("coin", call.intParam("coin"));
            return new JSONObject();
        });
        server.route("/insert_pr_second", call -> {
            JSONObject user = call.user();
            if (!user.has("pr_second")) {
                user.put("pr_second", new JSONArray());
            }
            user.getJSONArray("pr_second").put(new JSONObject().put("cat_id", call.intParam("cat_id"))
                    .put("sub_cat_id", call.intParam("sub_cat_id")).put("score", call.param("score"))
                    .put("date", call.param("date")).put("time", call.param("time")));
            user.put("coin", call.intParam("coin"));
            return new JSONObject();
        });
    }

    /** The user's worksheets by id, first filled from the seed's "pr_done". */
    private static JSONObject info(ReplacementServer server, JSONObject user) throws Exception {
        if (!user.has("pr_info")) {
            JSONObject info = new JSONObject();
            JSONArray done = server.list("pr_done");
            for (int i = 0; i < done.length(); i++) {
                JSONObject row = done.getJSONObject(i);
                if (row.getInt("user_id") == user.getInt("user_id")) {
                    info.put(String.valueOf(row.getInt("sub_cat_id")), new JSONObject(row.toString()).put("is_lock", 0).put("is_view", 0));
                }
            }
            user.put("pr_info", info);
        }
        return user.getJSONObject("pr_info");
    }
}
