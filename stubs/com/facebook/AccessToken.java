// Stands in for Facebook's AccessToken: a plain stand-in holding the profile that the login screen's
// result carried (extras "id", "name", "email", "gender"); there is no Graph server behind it.
package com.facebook;

import android.os.Bundle;

public class AccessToken {
    private final Bundle profile;

    public AccessToken(Bundle profile) {
        this.profile = profile;
    }

    public Bundle getProfile() {
        return profile;
    }
}
