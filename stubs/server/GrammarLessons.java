package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Grammar lessons (issue 4): categories ("gr_cat"), lessons of each category ("gr_sub_cat_<cat id>"),
 * their blocks with Hindi and Gujarati translations ("gr_lesson_<lesson id>"), and per user the
 * lessons unlocked or read ("gr_info") and coins.
 */
class GrammarLessons {

    static void register(final ReplacementServer server) {
        server.route("/get_gr_cat", call -> {
            call.user();
            return new JSONObject().put("sucess", true).put("data", server.list("gr_cat"));
        });
        // counter is the lesson's number in its category; is_view 0 once the user has read it.
        server.route("/get_gr_sub_cat", call -> {
            JSONObject info = info(call.user());
            JSONArray lessons = server.seed.optJSONArray("gr_sub_cat_" + call.intParam("cat_id"));
            JSONArray data = new JSONArray();
            for (int i = 0; lessons != null && i < lessons.length(); i++) {
                JSONObject lesson = lessons.getJSONObject(i);
                JSONObject mine = info.optJSONObject(String.valueOf(lesson.getInt("id")));
                mine = mine == null ? new JSONObject() : mine;
                data.put(new JSONObject().put("id", lesson.getInt("id")).put("title", lesson.getString("title"))
                        .put("is_lock", mine.optInt("is_lock", lesson.getInt("lock")))
                        .put("is_view", mine.optInt("is_view", 1)).put("counter", i + 1));
            }
            return new JSONObject().put("sucess", true).put("data", data);
        });
        server.route("/get_gr_content", call -> {
            JSONObject info = info(call.user());
            String id = call.param("sub_cat_id");
            JSONArray blocks = server.seed.optJSONArray("gr_lesson_" + id);
            JSONArray data = new JSONArray();
            for (int i = 0; blocks != null && i < blocks.length(); i++) {
                JSONObject block = blocks.getJSONObject(i);
                data.put(new JSONObject().put("id", block.getInt("id")).put("order_id", i + 1)
                        .put("text", block.getString("text")).put("color", block.getString("color"))
                        .put("top_m", 0).put("bottom_m", 0).put("left_m", block.optInt("left")).put("right_m", 0));
            }
            mine(info, id).put("is_view", 0);
            return new JSONObject().put("data", data);
        });
        // The block's text in the language asked for, or null when the seed has none.
        server.route("/get_content_translate", call -> {
            call.user();
            Object text = null;
            for (Iterator<String> keys = server.seed.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONArray blocks = key.startsWith("gr_lesson_") ? server.seed.getJSONArray(key) : new JSONArray();
                for (int i = 0; i < blocks.length(); i++) {
                    if (blocks.getJSONObject(i).getInt("id") == call.intParam("id")) {
                        text = blocks.getJSONObject(i).opt(call.param("lan"));
                    }
                }
            }
            return new JSONObject().put("translate", text == null ? JSONObject.NULL : text);
        });
        // An unlock for coins; coin is the new balance.
        server.route("/insert_gr_info", call -> {
            JSONObject user = call.user();
            mine(info(user), call.param("sub_cat_id")).put("is_lock", call.intParam("is_lock"))
                    .put("is_view", call.intParam("is_view"));
            user.put("coin", call.intParam("coin"));
            return new JSONObject();
        });
    }

    /** The user's lessons by id. */
    private static JSONObject info(JSONObject user) throws Exception {
        if (!user.has("gr_info")) {
            user.put("gr_info", new JSONObject());
        }
        return user.getJSONObject("gr_info");
    }

    /** What the user has done with one lesson (is_lock, is_view), empty at first. */
    private static JSONObject mine(JSONObject info, String id) throws Exception {
        if (!info.has(id)) {
            info.put(id, new JSONObject());
        }
        return info.getJSONObject(id);
    }
}
