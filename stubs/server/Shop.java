package server;

import org.json.JSONArray;
import org.json.JSONObject;

/** Purchases, feedback and payment history (issue 10). */
class Shop {

    static void register(final ReplacementServer server) {
        // A paid purchase: 0 when the user holds it already, else the flag, the new balance and a payment row.
        for (final String item : new String[]{"ads", "pre1", "pre2", "coin"}) {
            server.route("/" + item, call -> {
                JSONObject user = call.user();
                String flag = item.equals("ads") ? "adfree" : item;
                if (!item.equals("coin") && user.optInt(flag) != 0) {
                    return new JSONObject().put("sucess", 0);
                }
                if (!item.equals("coin")) {
                    user.put(flag, 1);
                }
                if (item.equals("pre2")) {
                    user.put("adfree", 1);
                }
                if (call.params.containsKey("coin")) {
                    user.put("coin", call.intParam("coin"));
                }
                JSONArray rows = payments(server, user);
                rows.put(new JSONObject().put("id", rows.length() + 1).put("description", server.seed.getJSONObject("shop_items").getString(item))
                        .put("date", call.param("date")).put("time", call.param("time")));
                return new JSONObject().put("sucess", 1);
            });
        }
        server.route("/feedback", call -> {
            JSONObject user = call.user();
            JSONArray rows = user.optJSONArray("feedback");
            if (rows == null) {
                user.put("feedback", rows = new JSONArray());
            }
            rows.put(new JSONObject().put("title", call.param("title")).put("datetime", call.param("datetime")));
            return new JSONObject().put("sucess", 1);
        });
        server.route("/get_pay_hi", call -> new JSONObject().put("data", payments(server, call.user())));
    }

    /** The user's payments, starting from the seed's rows for the user. */
    private static JSONArray payments(ReplacementServer server, JSONObject user) throws Exception {
        if (!user.has("payments")) {
            JSONArray rows = new JSONArray();
            JSONArray seeded = server.list("payments");
            for (int i = 0; i < seeded.length(); i++) {
                if (seeded.getJSONObject(i).getInt("user_id") == user.getInt("user_id")) {
                    rows.put(new JSONObject(seeded.getJSONObject(i).toString()).put("user_id", null));
                }
            }
            user.put("payments", rows);
        }
        return user.getJSONArray("payments");
    }
}
