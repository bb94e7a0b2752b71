package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Questions, answers and favourites (issue 12): /get_que_user, /get_que_user_answer, /get_fav_post,
 * /get_poster, /get_que_ans, /del_poster, /remove_post_fav. /del_poster deletes from the list its type
 * names ("que" or "ans"); texts go out URL-encoded, files are under media/.
 */
class Posters {

    static void register(final ReplacementServer server) {
        server.route("/get_que_user", call -> data(server, "poster_que", "user_id", call.user().getInt("user_id")));
        server.route("/get_poster", call -> {
            call.user();
            return data(server, "poster_que", "id", call.intParam("poster_id"));
        });
        server.route("/get_que_user_answer", call -> data(server, "poster_ans", "user_id", call.user().getInt("user_id")));
        server.route("/get_que_ans", call -> {
            call.user();
            return data(server, "poster_ans", "cat_id", call.intParam("cat_id"));
        });
        server.route("/get_fav_post", call -> {
            int user = call.user().getInt("user_id");
            JSONArray rows = new JSONArray();
            JSONArray favs = server.list("poster_fav");
            for (int i = 0; i < favs.length(); i++) {
                if (favs.getJSONObject(i).getInt("user_id") == user) {
                    JSONArray found = data(server, "poster_que", "id", favs.getJSONObject(i).getInt("post_id")).getJSONArray("data");
                    for (int j = 0; j < found.length(); j++) rows.put(found.get(j));
                }
            }
            return new JSONObject().put("data", rows);
        });
        // type "que" deletes a question, "ans" an answer.
        server.route("/del_poster", call -> remove(server, call.user().getInt("user_id"), "id", call.intParam("id"),
                call.param("type").equals("ans") ? "poster_ans" : "poster_que"));
        server.route("/remove_post_fav", call -> remove(server, call.user().getInt("user_id"), "post_id", call.intParam("post_id"), "poster_fav"));
    }

    /** {"data": [...]}: the rows of the list whose key has this value, as the app reads them. */
    private static JSONObject data(ReplacementServer server, String list, String key, int value) throws Exception {
        JSONArray rows = new JSONArray();
        JSONArray seed = server.list(list);
        for (int i = 0; i < seed.length(); i++) {
            JSONObject post = seed.getJSONObject(i);
            if (post.getInt(key) != value) continue;
            JSONObject user = server.userBy("user_id", String.valueOf(post.getInt("user_id")));
            JSONObject row = new JSONObject(post.toString()).put("user_name", user.getString("user_name"))
                    .put("content_data", URLEncoder.encode(post.getString("text"), "UTF-8"));
            row.remove("text");
            if (list.equals("poster_que")) {
                row.put("img_profile", server.media(user.getString("img_path"))).put("answer", count(server, post.getInt("id")));
            }
            rows.put(row);
        }
        return new JSONObject().put("data", rows);
    }

    private static int count(ReplacementServer server, int question) throws Exception {
        int n = 0;
        JSONArray answers = server.list("poster_ans");
        for (int i = 0; i < answers.length(); i++) {
            if (answers.getJSONObject(i).getInt("cat_id") == question) n++;
        }
        return n;
    }

    /** Takes the user's own row with this id out of the first list that has it. */
    private static JSONObject remove(ReplacementServer server, int user, String key, int id, String... lists) throws Exception {
        for (String list : lists) {
            JSONArray rows = server.list(list);
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).getInt(key) == id && rows.getJSONObject(i).getInt("user_id") == user) {
                    rows.remove(i);
                    return new JSONObject().put("tag", "sucess");
                }
            }
        }
        return new JSONObject().put("tag", "fail");
    }
}
