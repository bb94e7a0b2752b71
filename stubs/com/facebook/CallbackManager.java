// Stands in for Facebook's CallbackManager: a plain stand-in. The login screen's result for
// LOGIN_REQUEST_CODE goes to the LoginButton's callback: RESULT_OK with profile extras -> onSuccess, with a
// token granting the button's permissions; else onCancel.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import java.util.List;

public class CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 64206;

    private FacebookCallback<LoginResult> callback;
    private List<String> permissions;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerCallback(FacebookCallback<LoginResult> callback, List<String> permissions) {
        this.callback = callback;
        this.permissions = permissions;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            callback.onSuccess(new LoginResult(new AccessToken(data.getExtras(), permissions)));
        } else {
            callback.onCancel();
        }
        return true;
    }
}
