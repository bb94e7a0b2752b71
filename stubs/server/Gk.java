/*
 * Answers general-knowledge requests from the seed, keeping rows whose fields equal the request's
 * id parameters and replacing each text object with its string for "lan".
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

/** General knowledge (issue 8): /get_gk_cat, /get_gk_sub_cat, /get_gk_content, /get_gk_que_ans, in the asked language. */
class Gk {

    static void register(final ReplacementServer server) {
        server.route("/get_gk_cat", call -> new JSONObject().put("data", rows(server, call, "gk_cat", "title")));
        server.route("/get_gk_sub_cat", call -> new JSONObject().put("sucess", true)
                .put("data", rows(server, call, "gk_sub_cat", "s_title", "cat_id")));
        server.route("/get_gk_content", call -> new JSONObject().put("data", rows(server, call, "gk_content", "text", "cat_id", "sub_cat_id")));
        server.route("/get_gk_que_ans", call -> new JSONObject().put("data", rows(server, call, "gk_que", "que,ans", "cat_id", "sub_cat_id")));
    }

    /** The seed's rows matching the request's ids, each text field ("a,b") given in the asked language. */
    private static JSONArray rows(ReplacementServer server, ReplacementServer.Call call, String list, String texts, String... ids) throws Exception {
        call.user();
        JSONArray rows = new JSONArray();
        JSONArray seed = server.list(list);
        next:
        for (int i = 0; i < seed.length(); i++) {
            JSONObject row = new JSONObject(seed.getJSONObject(i).toString());
            for (String id : ids) {
                if (!call.param(id).equals(String.valueOf(row.get(id)))) continue next;
            }
            for (String text : texts.split(",")) {
                row.put(text, row.getJSONObject(text).getString(call.param("lan")));
            }
            rows.put(row);
        }
        return rows;
    }
}
