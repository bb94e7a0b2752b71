package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Jumbled sentences and scrambled words (issue 6): the worksheets with the user's locks, scores and
 * repeat attempts, their sentences or words, and the translations. The worksheet records are Maths' too.
 */
class WordGames {

    static void register(final ReplacementServer server) {
        game(server, "jumble", "/get_jumble_sen_level", "/insert_jumble_sen_info", "/insert_jumble_sen_second", "/get_jumble_sen_list", "/get_jumble_tr");
        game(server, "scramble", "/get_scramble_word_level", "/insert_scramble_info", "/insert_scramble_second", "/get_scramble_word_list", "/get_scramble_tr");
    }

    private static void game(ReplacementServer server, String game, String levels, String info, String second, String list, String tr) {
        // Each worksheet with the user's state: the first one open, the others locked until unlocked.
        server.route(levels, call -> {
            JSONObject user = call.user();
            JSONObject states = progress(server, user, game);
            JSONArray sheets = server.list(game + "_levels"), data = new JSONArray();
            for (int i = 0; i < sheets.length(); i++) {
                JSONObject sheet = new JSONObject(sheets.getJSONObject(i).toString()).put("is_lock", i == 0 ? 0 : 1).put("is_view", 1)
                        .put("date", JSONObject.NULL).put("time", JSONObject.NULL).put("score", JSONObject.NULL);
                data.put(overlay(sheet, states.optJSONObject(sheet.getString("id"))));
            }
            return new JSONObject().put("sucess", true).put("data", data).put("data5", user.getJSONArray(game + "_second"));
        });
        server.route(info, call -> recordSheet(progress(server, call.user(), game), call));
        server.route(second, call -> {
            JSONObject user = call.user();
            progress(server, user, game);
            return recordAttempt(user.getJSONArray(game + "_second"), call);
        });
        // The sentences or words of the ids asked for, without their translations.
        server.route(list, call -> {
            call.user();
            JSONArray items = server.list(game + "_items"), data = new JSONArray();
            for (String id : call.param("word_ids").split(",")) {
                JSONObject item = item(items, id);
                if (item != null) {
                    item = new JSONObject(item.toString());
                    item.remove("hi");
                    item.remove("gu");
                    data.put(item);
                }
            }
            return new JSONObject().put("data", data);
        });
        server.route(tr, call -> {
            call.user();
            return new JSONObject().put("translate", item(server.list(game + "_items"), call.param("id")).getString(call.param("lan")));
        });
    }

    private static JSONObject item(JSONArray items, String id) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (String.valueOf(items.getJSONObject(i).getInt("id")).equals(id.trim())) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /** The row with the user's stored state for its worksheet, if any, laid over it. */
    static JSONObject overlay(JSONObject row, JSONObject state) throws JSONException {
        for (Iterator<String> keys = state == null ? new JSONObject().keys() : state.keys(); keys.hasNext(); ) {
            String key = keys.next();
            row.put(key, state.get(key));
        }
        return row;
    }

    /** An unlock (is_view 1) or a first completion (is_view 0 with date, time and score); coin is the new balance. */
    static JSONObject recordSheet(JSONObject states, ReplacementServer.Call call) throws Exception {
        JSONObject state = states.optJSONObject(call.param("cat_id"));
        if (state == null) {
            states.put(call.param("cat_id"), state = new JSONObject());
        }
        state.put("is_lock", call.intParam("is_lock")).put("is_view", call.intParam("is_view"));
        if (call.params.containsKey("score")) {
            state.put("date", call.param("date")).put("time", call.param("time")).put("score", call.intParam("score"));
        }
        call.user().put("coin", call.intParam("coin"));
        return new JSONObject();
    }

    /** A later attempt: kept in the history that the level list sends back as data5; coin is the new balance. */
    static JSONObject recordAttempt(JSONArray history, ReplacementServer.Call call) throws Exception {
        history.put(new JSONObject().put("cat_id", call.intParam("cat_id"))
                .put("date", call.param("date")).put("time", call.param("time")).put("score", call.intParam("score")));
        call.user().put("coin", call.intParam("coin"));
        return new JSONObject();
    }

    /** The user's worksheet states by id, and the list of repeat attempts; seeded ones on first use. */
    private static JSONObject progress(ReplacementServer server, JSONObject user, String game) throws JSONException {
        if (!user.has(game)) {
            JSONObject seeded = server.seed.getJSONObject("word_games_progress").optJSONObject(String.valueOf(user.getInt("user_id")));
            user.put(game, seeded == null ? new JSONObject() : seeded.getJSONObject(game));
            user.put(game + "_second", seeded == null ? new JSONArray() : seeded.getJSONArray(game + "_second"));
        }
        return user.getJSONObject(game);
    }
}
