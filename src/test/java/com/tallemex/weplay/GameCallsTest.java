/*
 * Drives the SDK the way the game does, through mybestAPI and MyExternalInterface, against the
 * mplayerActivity that HostTestBase builds before each test. Each test then checks what the call
 * left behind through Robolectric: log lines by tag, the next started intent, the latest dialog,
 * toasts and saved prefs. Most tests first call initApi, which sets the Unity root name, runs init
 * and drains the main looper. Log checks usually follow ShadowLog.clear, so only the calls under
 * test are compared. SdkConfig, UpdateInfo.amount and the ShareInfo fields are static, so a value
 * one test sets is still there for the next.
 */
package com.tallemex.weplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selroNex.sdk.Interfaces.MyExternalInterface;
import com.selroNex.sdk.Javabean.SdkPayInfo;
import com.selroNex.sdk.Javabean.ShareInfo;
import com.selroNex.sdk.Javabean.UpdateInfo;
import com.selroNex.sdk.R;
import com.selroNex.sdk.ShowWebActivity;
import com.selroNex.sdk.analytics.CrashHandler;
import com.selroNex.sdk.analytics.PrefsUtil;
import com.selroNex.sdk.config.SdkConfig;
import com.selroNex.sdk.listener.SDKInterfaceLogoutListener;
import com.selroNex.sdk.listener.SDKInterfaceShareListener;
import com.selroNex.sdk.register.AccountInfoDialog;
import com.selroNex.sdk.register.AgreementDialog;
import com.selroNex.sdk.register.LoadingDialog;
import com.selroNex.sdk.register.OverseasLoginDialog;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One test for each thing the game starts in the SDK, each started as Unity starts it. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest extends HostTestBase {
    /**
     * Initialized when JUnit constructs the test object, which is before HostTestBase.startHost
     * clears MyExternalInterface's stored instance, so later getInstance calls are not bound to
     * return this same object.
     */
    private final MyExternalInterface sdk = MyExternalInterface.getInstance();

    /**
     * The Unity root name is set before init, and idleMainLooper then runs whatever init posted to
     * the main looper before the test goes on.
     */
    private mybestAPI initApi() {
        mybestAPI api = new mybestAPI();
        api.setUnityRootName("GameRoot", "OnSdk");
        api.init("game", "10001", "google");
        ShadowLooper.idleMainLooper();
        return api;
    }

    @Test
    public void appStartMakesTheActivityCurrentAndInstallsTheCrashHandler() {
        // Only startHost's activity build has run here, so creating mplayerActivity by itself must
        // set UnityPlayer.currentActivity and install CrashHandler; restoreHandler puts the
        // earlier handler back afterwards.
        assertSame(activity, UnityPlayer.currentActivity);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void initReportsSuccessButEndsAdjustEarlyAndFindsNoBilling() {
        initApi();
        // The whole list is compared, so any extra line under this tag fails the test, not only a
        // changed text.
        assertEquals(Arrays.asList("SDKInitsuccese-result====false"), logs("mybest_API"));
        // Init does not set loginUrl; string concatenation turns its null into the text null.
        assertEquals("game|10001|google|null", SdkConfig.appId + "|" + SdkConfig.appKey + "|" + SdkConfig.channelId
                + "|" + SdkConfig.loginUrl);
        // SdkManager.init stops at Long.parseLong(""): Adjust.onCreate is never reached
        assertEquals(Arrays.asList("getGoogleAdId: no Google Play services, ad id null"), logs("Adjust"));
        // contains, not equals: other lines under this tag may come before or after this one.
        assertTrue(logs("SelroNexSDK").contains("Billing service unavailable on device.3:Billing unavailable"));
    }

    @Test
    public void loginWithNoSavedNameFailsToInflateTheLoginDialog() {
        mybestAPI api = initApi();
        // runOnUiThread runs at once on the main thread: the layout id 0 throws out of SDKLogin
        assertThrows(Resources.NotFoundException.class, api::SDKLogin);
        // The dialog was created and recorded as the latest one, but the failed inflation left it
        // not showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OverseasLoginDialog);
        assertFalse(dialog.isShowing());
        // No UnitySendMessage line means the game was sent no login answer.
        assertEquals(Arrays.asList(), unityMessages());
    }

    @Test
    public void webPayStartsShowWebActivityWithTheUrlUnderAnEmptyKey() {
        mybestAPI api = initApi();
        api.SDKPay("p1", "2");
        // getNextStartedActivity removes the intent from the queue, so the next such call sees the
        // SDKGetCash intent instead.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        // the saved name is read under the same empty key where getDeviceId has just saved the device id
        String id = (String) PrefsUtil.get(activity, "", "");
        assertEquals(ShowWebActivity.class.getName(), pay.getComponent().getClassName());
        // Worked case: appId game, shop p1, amount 2 and channel google are joined with no
        // separator as gamep12google, with the id once before and twice after.
        assertEquals("null" + id + "gamep12google" + id + id, pay.getStringExtra(""));
        assertNull(pay.getStringExtra("mHomeUrl"));

        SdkPayInfo info = new SdkPayInfo();
        info.shopId = "";
        info.amount = "3";
        // An empty shopId with amount 3 gives game3google in the same place, showing that shop and
        // amount go in side by side.
        sdk.SDKGetCash(activity, info);
        assertEquals("null" + id + "game3google" + id + id,
                shadowOf(activity).getNextStartedActivity().getStringExtra(""));

        // Building ShowWebActivity from the pay intent runs its full lifecycle; its WebView, the
        // first child of the content view, is then checked for a loaded URL.
        ShowWebActivity page = Robolectric.buildActivity(ShowWebActivity.class, pay).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void eventsThroughTheNullFacebookLoggerAreDroppedOthersReachAdjustAndFirebase() {
        mybestAPI api = initApi();
        // Drops init's log lines so only the event calls below are compared.
        ShadowLog.clear();
        api.SDKEvt_EnterGame("u1", "r1");
        api.SDKEvt_AchieveSR("u1", "r1");
        api.SDKEvt_AchieveMR("u1", "r1");
        api.SDKEvt_AchieveLR("u1", "r1");
        api.SDKEvt_OnLoginEvent("evt", 3);
        UpdateInfo info = new UpdateInfo();
        sdk.SDKRegister(activity, info);
        sdk.SDKLevelFirst(activity, info);
        sdk.SDKVip5(activity, info);
        sdk.SDKRateShow(activity, info);
        sdk.SDKAssetChange(activity, info);
        // each report* starts with facebookLogger.logEvent; init never set it, the NPE is caught
        assertEquals(Arrays.asList(), logs("Adjust"));
        assertEquals(Arrays.asList(), logs("Firebase"));

        api.SDKEvt_GamesNumber("u1", "r1", 5);
        // Its three callback parameters, u1, 1 and r1, all have empty keys; Firebase is not
        // checked for this call.
        assertEquals(Arrays.asList("trackEvent token= params=[=u1, =1, =r1]"), logs("Adjust"));
        ShadowLog.clear();
        sdk.SDKstartLoading(activity, 1);
        sdk.SDKendLoading(activity, 2);
        sdk.SDKstartLoading(activity, 3);
        sdk.SDKendLoading(activity, 0);
        // Four loading calls leave two Adjust and two Firebase events, each with no parameters, so
        // only two of the four calls report.
        assertEquals(Arrays.asList("trackEvent token= params=[]", "trackEvent token= params=[]"), logs("Adjust"));
        assertEquals(Arrays.asList("logEvent  Bundle[{}]", "logEvent  Bundle[{}]"), logs("Firebase"));
    }

    @Test
    public void revenueTracksTheRevenueAndThePaymentEvent() {
        mybestAPI api = initApi();
        ShadowLog.clear();
        api.SDKEvt_PayRevenue("u1", "r1", "o1", 30);
        // Revenue 30 logs as 30.0 followed by two spaces: setRevenue adds a space and the
        // currency, which is empty, and toString adds a space before params. The second event
        // repeats the parameters without o1.
        assertEquals(Arrays.asList("trackEvent token= revenue=30.0  params=[=u1, =1, =r1, =o1, =1, =]",
                "trackEvent token= params=[=u1, =1, =r1, =1, =]"), logs("Adjust"));
        assertEquals(Arrays.asList("logEvent  Bundle[{=}]", "logEvent  Bundle[{=}]"), logs("Firebase"));
        // reportPayment has no try: an amount that is no number throws back to the caller
        UpdateInfo.amount = "ten";
        assertThrows(NumberFormatException.class, () -> sdk.SDKPayRevenue(activity, new UpdateInfo()));
    }

    @Test
    public void destroyDismissesTheLoadingDialogAndReleasesBilling() {
        mybestAPI api = initApi();
        // showLoading shows its dialog at once, with no looper run needed.
        LoadingDialog.showLoading(activity);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The stored instance the assert below compares a fresh getInstance call against.
        OverseasLoginDialog login = OverseasLoginDialog.getInstance(activity, null);
        ShadowLog.clear();
        api.SDKDestroy();
        // Runs whatever SDKDestroy posted to the main looper before the dialogs are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(loading.isShowing());
        // the login dialog was dismissed and let go: the next one is new
        assertNotSame(login, OverseasLoginDialog.getInstance(activity, null));
        assertTrue(logs("SelroNexSDK").contains("")); // PayManager.destroy's release line (hidden text)
    }

    @Test
    public void purchaseResultWithBadDataIsReportedWithItsError() throws Exception {
        initApi();
        ShadowLog.clear();
        // Request code 10001 with an extra under the empty key holding text that is not JSON.
        activity.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("", "not json"));
        // waitFor keeps running the main looper until the failure line is logged or about five
        // seconds pass.
        assertTrue(waitFor(() -> logs("SelroNexSDK").contains("no protocol: null")));
        // all the report's parameters share the empty key: only the error reason is left to sign and log
        assertTrue(logs("SelroNexSDK").contains("org.json.JSONException: Value not of type java.lang.String cannot be"
                + " converted to JSONObjectnot jsonnot json"));
    }

    @Test
    public void logoutRemovesTheEmptyKeyAndAnswersWithOneEmptyKeyJson() {
        initApi();
        // Both keys are saved so the test can show that logout removes only the empty one.
        PrefsUtil.put(activity, "", "alice");
        PrefsUtil.put(activity, "userName", "bob");
        final List<String> answers = new ArrayList<>();
        sdk.SDKLogout(activity, new SDKInterfaceLogoutListener() {
            @Override
            public void logoutSuccess(String message) {
                answers.add("success " + message);
            }

            @Override
            public void logoutFail(String message) {
                answers.add("fail " + message);
            }
        });
        // Runs the main looper so any answer SDKLogout posted has arrived before the list is
        // checked.
        ShadowLooper.idleMainLooper();
        // the second put of the empty key replaces the first
        assertEquals(Arrays.asList("success {\"\":\"\"}"), answers);
        assertFalse(PrefsUtil.containsDefault(activity, ""));
        assertEquals("bob", PrefsUtil.get(activity, "userName", ""));
    }

    @Test
    public void agreementDialogCannotInflateItsLayout() {
        // Called with a null listener; as with the login dialog, the dialog is created but never
        // shows.
        sdk.SDKProtocol(activity, null);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void accountManageShowsTheSavedUserName() {
        // AccountInfoDialog reads the name saved under userName; this path needs no init.
        PrefsUtil.put(activity, "userName", "bob");
        sdk.SDKAccountManage(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AccountInfoDialog);
        // Shown synchronously: no looper run comes between the call and the check.
        assertTrue(dialog.isShowing());
        assertEquals("Account: bob", ((TextView) dialog.findViewById(R.id.sdk_account_name)).getText().toString());
    }

    @Test
    public void appShareStartsIntentsWithEmptyActions() {
        sdk.SDKWhatsAppShare(activity, "tok", "uid", "hello");
        Intent url = shadowOf(activity).getNextStartedActivity();
        assertEquals("", url.getAction());
        // Worked case: tok, uid and hello become the data text tok, space, tab, uid, tab, space,
        // hello.
        assertEquals("tok \tuid\t hello", url.getData().toString());
        File file = new File(activity.getCacheDir(), "game.apk");
        sdk.SDKbluetoothShare(activity, file);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("", send.getAction());
        assertEquals("", send.getType());
        // The file's URI travels as a parcelable extra under the empty key, beside an empty action
        // and type.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(""));
    }

    @Test
    public void facebookSharesFailWithToastAndListenerAnswers() {
        initApi();
        final List<String> answers = new ArrayList<>();
        SDKInterfaceShareListener listener = new SDKInterfaceShareListener() {
            @Override
            public void shareSuccess(String message) {
                answers.add("success " + message);
            }

            @Override
            public void shareFail(String message) {
                answers.add("fail " + message);
            }
        };
        ShareInfo info = new ShareInfo();
        // andLink and dsp are static ShareInfo fields, set before the shares read them.
        ShareInfo.andLink = "https://game.example/get";
        ShareInfo.dsp = "play";
        sdk.SDKFacebookShare(activity, info, listener);
        sdk.SDKFacebookShareVideo(activity, info, new File(activity.getCacheDir(), "v.mp4"), listener);
        sdk.SDKFacebookSharePicture(activity, info, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), listener);
        ShadowLooper.idleMainLooper();
        // link: canShow is false (hidden answer ""); video and picture: the stand-in's error, as message and toString
        assertEquals(Arrays.asList("fail ", "fail no Facebook app here",
                "fail com.facebook.FacebookException: no Facebook app here"), answers);
        // One toast for each of the three failures; the latest carries the share-failed string.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.sdk_share_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void debugLogFollowsTheManifestAndIsStartLog() {
        initApi();
        // startHost turned debug logging off, yet init's billing line is logged, so init turns it
        // back on.
        assertTrue(logs("SelroNexSDK").contains("Billing service unavailable on device.3:Billing unavailable"));
        sdk.isStartLog(false);
        ShadowLog.clear();
        // Request code 1 with no data; with logging off, not one line is written under the tag.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(), logs("SelroNexSDK"));
        sdk.isStartLog(true);
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        // Turned back on, the same call logs exactly the single line onActivityResult.
        assertEquals(Arrays.asList("onActivityResult"), logs("SelroNexSDK"));
    }

    /**
     * Keeps only the Unity-tag lines that begin with UnitySendMessage, so other log lines under
     * that tag never count as answers to the game.
     */
    static List<String> unityMessages() {
        List<String> out = new ArrayList<>();
        for (String line : logs("Unity")) {
            if (line.startsWith("UnitySendMessage")) {
                out.add(line);
            }
        }
        return out;
    }
}
