// Stand-in for the Facebook SDK (no Facebook app or server here): no one is logged in, so there is no current token.
package com.facebook;

import android.util.Log;

public class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /**
     * Always null in this stub; the SDK gives the logged-in user's token.
     */
    public static AccessToken getCurrentAccessToken() {
        Log.d(FacebookSdk.TAG, "AccessToken.getCurrentAccessToken: no one is logged in");
        return null;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
