package com.selroNex.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {

    @Test
    public void forcedUpdateWhoseDownloadFailsClosesItsProgressDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the download URL is hidden (""): the download fails at once
        new SoftUpdater(activity, "1.0", "2.0", true).showProgressDialog();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.isShowing());
        // The download runs off the main thread, so this polls for about 5 s, idling the looper,
        // until the error toast appears.
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // the forced dialog has no cancel button: it closes and the error toast tells the user
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(progress.isShowing());
    }
}
