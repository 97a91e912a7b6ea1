// Stand-in for the Facebook SDK (no Facebook app or server here): login reports an error to the
// registered callback; logout only logs.
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static final String TAG = "FacebookStub";
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null)
            instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        Log.d(TAG, "LoginManager.registerCallback");
        this.callback = callback;
    }

    /**
     * Unlike the SDK, which opens a login screen, this calls onError at once on the caller's
     * thread.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.d(TAG, "LoginManager.logInWithReadPermissions " + permissions + ": no Facebook app");
        if (callback != null)
            callback.onError(new FacebookException("no Facebook app here"));
    }

    public void logOut() {
        Log.d(TAG, "LoginManager.logOut");
    }
}
