// Stand-in for the Adjust SDK (no Adjust server here): each call is written to the log under the tag "Adjust".
// No server assigns an Adjust device id, so getAdid is null; as on a device without Google Play services the
// Google ad id cannot be read, so getGoogleAdId calls back on the main looper with null.
package com.adjust.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Adjust {

    static final String TAG = "Adjust";

    public static void onCreate(AdjustConfig config) {
        Log.i(TAG, "onCreate " + config);
    }

    public static void setEnabled(boolean enabled) {
        Log.i(TAG, "setEnabled " + enabled);
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "trackEvent " + event);
    }

    /**
     * Only logged here. Adjust keeps the token and sends it to its server.
     */
    public static void setPushToken(String token, Context context) {
        Log.i(TAG, "setPushToken " + token);
    }

    public static String getAdid() {
        Log.i(TAG, "getAdid null");
        return null;
    }

    public static void getGoogleAdId(Context context, final OnDeviceIdsRead listener) {
        Log.i(TAG, "getGoogleAdId: no Google Play services, ad id null");
        new Handler(Looper.getMainLooper()).post(() -> listener.onGoogleAdIdRead(null));
    }
}
