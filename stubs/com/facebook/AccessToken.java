// Stands in for Facebook's AccessToken: a plain stand-in holding the profile that the login screen's
// result carried (extras "id", "name", "email", "gender") and the permissions granted; there is no Graph
// server behind it.
package com.facebook;

import android.os.Bundle;

import java.util.List;

public class AccessToken {
    private final Bundle profile;
    private final List<String> permissions;

    public AccessToken(Bundle profile, List<String> permissions) {
        this.profile = profile;
        this.permissions = permissions;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public Bundle getProfile() {
        return profile;
    }
}
