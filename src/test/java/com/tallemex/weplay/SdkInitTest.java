package com.tallemex.weplay;

import static org.junit.Assert.assertEquals;

import com.selroNex.sdk.Interfaces.MyExternalInterface;
import com.selroNex.sdk.listener.SDKInterfaceInitListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    private String init(String appId, String gameName, String channel) {
        mplayerActivity activity = Robolectric.buildActivity(mplayerActivity.class).setup().get();
        final StringBuilder result = new StringBuilder();
        MyExternalInterface.getInstance().SDKInit(activity, appId, gameName, channel, new SDKInterfaceInitListener() {
            @Override
            public void initSuccess(String r) {
                result.append("success:").append(r);
            }

            @Override
            public void initFail(String r) {
                result.append("fail:").append(r);
            }
        });
        ShadowLooper.idleMainLooper();
        return result.toString();
    }

    @Test
    public void initWithThreeNamesSucceedsAndWithAnEmptyOneFails() {
        assertEquals("success:false", init("10001", "game", "google"));
        assertEquals("fail:", init("10001", "game", ""));
    }
}
