// Stands in for Facebook's GraphRequest: a plain stand-in; the "me" request answers, on the main looper,
// with the profile held in the access token (no Graph server can be had): id and name, and each other field
// that the "fields" parameter asks for, the email only with the "email" permission.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final JSONObject me = new JSONObject();
        try {
            me.put("id", token.getProfile().getString("id"));
            me.put("name", token.getProfile().getString("name"));
            for (String key : parameters.getString("fields", "").split(",")) {
                if (token.getProfile().containsKey(key) && (!key.equals("email") || token.getPermissions().contains("email"))) {
                    me.put(key, token.getProfile().getString(key));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse()));
    }
}
