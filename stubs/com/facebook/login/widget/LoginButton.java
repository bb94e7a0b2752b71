// Stands in for Facebook Login's LoginButton: a plain stand-in. A click starts the login screen
// (action LOGIN_ACTION) for result from the host Activity; its result goes through the CallbackManager,
// which grants the permissions set here, as they are spelt.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {
    public static final String LOGIN_ACTION = "com.facebook.login.LOGIN";

    private List<String> permissions = new ArrayList<>();

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> host().startActivityForResult(new Intent(LOGIN_ACTION), CallbackManager.LOGIN_REQUEST_CODE));
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(callback, permissions);
    }

    private Activity host() {
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
