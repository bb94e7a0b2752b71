package server;

import org.json.JSONObject;

/** Sign-in and the version check: /new_register, /get_version_code. */
class Account {

    static void register(final ReplacementServer server) {
        // "fail" for an unknown user, "sucess" with a new user once the name comes, "already" for a known one.
        server.route("/new_register", call -> {
            boolean gmail = call.param("login_type").equals("gmail");
            String key = gmail ? "email_id" : "fb_id";
            JSONObject user = server.userBy(key, call.param(key));
            JSONObject answer = new JSONObject();
            if (user == null && !call.params.containsKey("user_name")) {
                return answer.put("tag", "fail");
            }
            if (user == null) {
                user = new JSONObject().put(key, call.param(key)).put("user_id", server.users.length() + 1)
                        .put("user_name", call.param("user_name")).put("gender", call.intParam("gender"))
                        .put("img_path", call.param("img_path")).put("coin", 15).put("pre1", 0).put("pre2", 0)
                        .put("adfree", 0).put("country_code", "").put("mobile_num", "");
                server.users.put(user);
                answer.put("tag", "sucess");
            } else {
                answer = new JSONObject(user.toString()).put("tag", "already")
                        .put("img_path", server.media(user.getString("img_path")));
            }
            // A new token on every sign-in: the one an earlier device holds is no longer known.
            user.put("token", ReplacementServer.newToken()).put("fire_token", call.param("fire_token"));
            return answer.put("token", user.getString("token")).put("user_id", user.getInt("user_id"));
        });
        server.route("/get_version_code", call -> new JSONObject().put("version_code", server.seed.getInt("version_code")));
    }
}
