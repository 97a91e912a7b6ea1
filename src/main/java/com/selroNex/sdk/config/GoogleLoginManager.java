package com.selroNex.sdk.config;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.selroNex.sdk.analytics.Constants;
import com.selroNex.sdk.listener.GoogleLoginListener;

public class GoogleLoginManager {

    public static final int RC_SIGN_IN = 9001;

    static final String TAG = Constants.LOG_TAG;

    private static GoogleLoginManager instance = null;

    /**
     * Interface to the GoogleApiClient
     **/
    private static GoogleApiClient apiClient;


    private Activity activity;

    private GoogleLoginListener loginListener;


    public static GoogleLoginManager getInstance() {
        if (null == instance) {
            instance = new GoogleLoginManager();
        }
        return instance;
    }
}
