// Stand-in for the Facebook SDK (no Facebook app or server here): initialising only logs the call.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    static final String TAG = "FacebookStub";

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        Log.d(TAG, "sdkInitialize " + context.getPackageName());
    }
}
