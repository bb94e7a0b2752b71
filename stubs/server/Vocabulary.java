package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Synonyms, antonyms, verbs and daily-use sentences (issue 9): each list ("synonyms", "antonyms",
 * "verbs", "daily_sentences") and, at the same path plus "_t", one row's translation in Hindi or Gujarati.
 */
class Vocabulary {

    static void register(final ReplacementServer server) {
        list(server, "/get_synonum", "synonyms", "w1", "w2", "sen");
        list(server, "/get_antonyms", "antonyms", "w1", "w2");
        list(server, "/get_verb", "verbs", "v1", "v2", "v3", "v4", "v5", "sen");
        list(server, "/get_daily_use_sen", "daily_sentences", "word");
    }

    private static void list(final ReplacementServer server, String path, final String list, final String... keys) {
        server.route(path, call -> {
            call.user();
            JSONArray rows = server.list(list);
            JSONArray data = new JSONArray();
            for (int i = 0; i < rows.length(); i++) {
                data.put(new JSONObject(rows.getJSONObject(i), keys).put("id", rows.getJSONObject(i).getInt("id")));
            }
            return new JSONObject().put("sucess", true).put("data", data);
        });
        // The row's translation in the asked language; a server error when the seed has none.
        server.route(path + "_t", call -> {
            call.user();
            JSONArray rows = server.list(list);
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).getInt("id") == call.intParam("id")) {
                    return rows.getJSONObject(i).getJSONObject(call.param("lan"));
                }
            }
            throw new JSONException("no " + list + " row " + call.param("id"));
        });
    }
}
