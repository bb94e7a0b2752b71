package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Maths worksheets (issue 7): the level lists of the four modes, unlocks, first scores and later
 * attempts per user, and the questions, whose answers come from the sum each one asks.
 */
class Maths {

    static final String[] MODES = {"adds", "minus", "multiple", "division"};

    static void register(final ReplacementServer server) {
        for (String mode : MODES) {
            // The first worksheet is open, the others locked, until the user's own state says more.
            server.route("/get_" + mode + "_level", call -> {
                JSONObject state = state(server, call.user());
                JSONArray data = new JSONArray();
                for (JSONObject sheet : sheets(server, mode)) {
                    JSONObject row = new JSONObject().put("id", sheet.getInt("id")).put("title", sheet.getString("title"))
                            .put("word_ids", wordIds(sheet)).put("is_lock", data.length() == 0 ? 0 : 1).put("is_view", 1)
                            .put("date", JSONObject.NULL).put("time", JSONObject.NULL).put("score", JSONObject.NULL);
                    data.put(WordGames.overlay(row, state.getJSONObject(mode).optJSONObject(String.valueOf(sheet.getInt("id")))));
                }
                return new JSONObject().put("data", data).put("data5", state.getJSONArray(mode + "_second"));
            });
            server.route("/insert_" + mode + "_info", call -> WordGames.recordSheet(state(server, call.user()).getJSONObject(mode), call));
            server.route("/insert_" + mode + "_second", call -> WordGames.recordAttempt(state(server, call.user()).getJSONArray(mode + "_second"), call));
        }
        // The questions of every mode, in the order asked; the answer is the sum worked out.
        server.route("/get_adds_list", call -> {
            call.user();
            JSONArray data = new JSONArray();
            for (String id : call.param("word_ids").split(",")) {
                for (String mode : MODES) {
                    for (JSONObject sheet : sheets(server, mode)) {
                        JSONArray questions = sheet.getJSONArray("questions");
                        for (int i = 0; i < questions.length(); i++) {
                            JSONObject q = questions.getJSONObject(i);
                            if (id.trim().equals(String.valueOf(q.getInt("id")))) {
                                data.put(question(mode, q));
                            }
                        }
                    }
                }
            }
            return new JSONObject().put("data", data);
        });
    }

    /** The worksheets of a mode, seeded as maths_<mode>_1, maths_<mode>_2, ... */
    static List<JSONObject> sheets(ReplacementServer server, String mode) throws JSONException {
        List<JSONObject> sheets = new ArrayList<>();
        for (int n = 1; server.seed.has("maths_" + mode + "_" + n); n++) {
            sheets.add(server.seed.getJSONObject("maths_" + mode + "_" + n));
        }
        return sheets;
    }

    static String wordIds(JSONObject sheet) throws JSONException {
        StringBuilder ids = new StringBuilder();
        JSONArray questions = sheet.getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++) {
            ids.append(i == 0 ? "" : ",").append(questions.getJSONObject(i).getInt("id"));
        }
        return ids.toString();
    }

    static JSONObject question(String mode, JSONObject q) throws JSONException {
        int q1 = q.getInt("q1"), q2 = q.getInt("q2");
        int ans = mode.equals("adds") ? q1 + q2 : mode.equals("minus") ? q1 - q2 : mode.equals("multiple") ? q1 * q2 : q1 / q2;
        JSONArray options = q.getJSONArray("options");
        return new JSONObject().put("id", q.getInt("id")).put("q1", q1).put("q2", q2).put("a", options.getInt(0))
                .put("b", options.getInt(1)).put("c", options.getInt(2)).put("d", options.getInt(3)).put("ans", ans);
    }

    /** The user's worksheets per mode and attempt history, first taken from the seed's maths_user_<id>. */
    static JSONObject state(ReplacementServer server, JSONObject user) throws JSONException {
        if (!user.has("maths")) {
            JSONObject seeded = server.seed.optJSONObject("maths_user_" + user.getInt("user_id"));
            user.put("maths", new JSONObject(seeded == null ? "{}" : seeded.toString()));
        }
        JSONObject state = user.getJSONObject("maths");
        for (String mode : MODES) {
            if (!state.has(mode)) {
                state.put(mode, new JSONObject());
            }
            if (!state.has(mode + "_second")) {
                state.put(mode + "_second", new JSONArray());
            }
        }
        return state;
    }
}
