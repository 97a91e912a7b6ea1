// Stand-in for the Facebook SDK (no Facebook app or server here): app events are written to the log.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "FacebookStub";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        Log.d(TAG, "AppEventsLogger.newLogger");
        return new AppEventsLogger();
    }

    public static void activateApp(Application application) {
        Log.d(TAG, "AppEventsLogger.activateApp " + application.getPackageName());
    }

    public void logEvent(String eventName) {
        Log.d(TAG, "AppEventsLogger.logEvent " + eventName);
    }
}
