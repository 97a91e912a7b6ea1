/*
 * Base for the host tests. Before each test it empties a fixed list of static singleton fields by
 * reflection, turns SDK debug logging off and builds mplayerActivity through Robolectric's full
 * setup. Every test thus starts with fresh SDK objects and a started activity. Afterwards it
 * restores the default uncaught-exception handler, which starting the activity replaces.
 */
package com.tallemex.weplay;

import com.selroNex.sdk.analytics.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starts mplayerActivity as Unity does, with the SDK's singletons cleared; reads the log lines. */
public abstract class HostTestBase {
    /**
     * Captured when JUnit constructs the test object, before startHost builds the activity.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    protected mplayerActivity activity;

    @Before
    public void startHost() throws Exception {
        // Each entry is class#field; set is given a null object, so the field must be static, and
        // a renamed field makes getDeclaredField throw and fail every test.
        for (String name : new String[] {"com.tallemex.weplay.mybestAPI#_currentActivity",
                "com.selroNex.sdk.Interfaces.MyExternalInterface#mInstance", "com.selroNex.sdk.tracking.SdkManager#instance",
                "com.selroNex.sdk.config.FacebookHelper#_instance", "com.selroNex.sdk.config.PayManager#instance",
                "com.selroNex.sdk.analytics.EventTracker#INSTANCE", "com.selroNex.sdk.analytics.ToastUtil#cachedToast",
                "com.selroNex.sdk.register.OverseasLoginDialog#instance", "com.selroNex.sdk.register.AccountInfoDialog#instance",
                "com.selroNex.sdk.register.FacebookBindDialog#instance", "com.selroNex.sdk.register.AgreementDialog#instance",
                "com.selroNex.sdk.register.RegisterDialog2#instance", "com.selroNex.sdk.register.LoginDialog#sInstance"}) {
            String[] part = name.split("#");
            Field field = Class.forName(part[0]).getDeclaredField(part[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Done before the activity is built, so logging starts off until something turns it on.
        AppUtils.setDebugEnabled(false);
        activity = Robolectric.buildActivity(mplayerActivity.class).setup().get();
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    /** The messages logged under the tag. */
    protected static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /** Runs the main looper until the condition holds (background HTTP answers), at most 5 s. */
    protected static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; the final check is returned, so a
        // condition met in the last round still gives true.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return condition.getAsBoolean();
    }
}
