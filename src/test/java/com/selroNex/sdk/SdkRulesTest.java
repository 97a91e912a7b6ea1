/*
 * Robolectric tests that drive the shared MyExternalInterface instance through init, purchase
 * results, login, the account window and the web page, checking listener answers, log lines,
 * dialogs and the WebView. Listener results are gathered as text in answers. Network work runs off
 * the main thread, so its log lines are awaited with waitFor, and the main looper is idled before
 * answers are read.
 */
package com.selroNex.sdk;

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
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selroNex.sdk.Interfaces.MyExternalInterface;
import com.selroNex.sdk.Javabean.SdkLogincallBack;
import com.selroNex.sdk.analytics.PrefsUtil;
import com.selroNex.sdk.config.FacebookHelper;
import com.selroNex.sdk.listener.BaseListener;
import com.selroNex.sdk.listener.SDKInterfaceInitListener;
import com.selroNex.sdk.listener.SDKLoginListener;
import com.selroNex.sdk.register.AccountInfoDialog;
import com.selroNex.sdk.register.FacebookBindDialog;
import com.selroNex.sdk.register.OverseasLoginDialog;
import com.tallemex.weplay.HostTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules, branches and error paths that SDK init, login, web pay, purchase results and the account window rest on. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest extends HostTestBase {
    private final MyExternalInterface sdk = MyExternalInterface.getInstance();
    private final List<String> answers = new ArrayList<>();

    /**
     * Clears answers, runs SDKInit, idles the main looper before reading, and returns the answers
     * as list text such as "[success false]".
     */
    private String init(String appId, String gameName, String channel) {
        answers.clear();
        sdk.SDKInit(activity, appId, gameName, channel, new SDKInterfaceInitListener() {
            @Override
            public void initSuccess(String result) {
                answers.add("success " + result);
            }

            @Override
            public void initFail(String result) {
                answers.add("fail " + result);
            }
        });
        ShadowLooper.idleMainLooper();
        return answers.toString();
    }

    @Test
    public void initSucceedsWithThreeNamesAndFailsWithAnEmptyOne() {
        // the agreement flag is read under the empty key and defaults to false
        assertEquals("[success false]", init("10001", "game", "google"));
        // An empty game name makes init report failure instead; answers holds only that result
        // because init clears it first.
        assertEquals("[fail ]", init("10001", "", "google"));
    }

    @Test
    public void purchaseResultBranches() throws Exception {
        init("10001", "game", "google");
        sdk.isStartLog(true);
        BaseListener listener = new BaseListener() {
            @Override
            public void onSuccess(int status, String response) {
                answers.add("success " + status + " " + response);
            }

            @Override
            public void onFail(int status, String message) {
                answers.add("fail " + status + " " + message);
            }
        };
        answers.clear();
        // OK with JSON that parses: price and extra data share the empty key, so createOrder's BigDecimal fails
        String json = "{\"\":\"{\\\"\\\":\\\"5\\\"}\"}";
        // Request code 10001 with RESULT_OK is the purchase-result branch; the listener already
        // hears success with status 0 before the order step fails.
        sdk.onActivityResult(activity, 10001, Activity.RESULT_OK, new Intent().putExtra("", json), listener);
        assertEquals(Arrays.asList("success 0 "), answers);
        String report = null;
        // Keeps the last NumberFormatException line logged under the SDK tag, whose text must end
        // with the JSON twice.
        for (String line : logs("SelroNexSDK")) {
            report = line.startsWith("java.lang.NumberFormatException") ? line : report;
        }
        assertTrue(report, report.endsWith(json + json));
        // The request runs in the background, so the test waits until its MalformedURLException
        // text appears in the log.
        assertTrue(waitFor(() -> logs("SelroNexSDK").contains("no protocol: null")));

        ShadowLog.clear();
        // RESULT_CANCELED gives fail with status 2, and RESULT_FIRST_USER gives fail with status
        // -1.
        sdk.onActivityResult(activity, 10001, Activity.RESULT_CANCELED, null, listener);
        sdk.onActivityResult(activity, 10001, Activity.RESULT_FIRST_USER, null, listener);
        assertEquals(Arrays.asList("success 0 ", "fail 2 ", "fail -1 "), answers);
        // both report an empty reason to the stats URL, which starts with "null"
        assertTrue(waitFor(() -> logs("SelroNexSDK").stream().filter("no protocol: null"::equals).count() == 2));

        // other codes go to FacebookHelper: its CallbackManager is made only by init, which stopped early
        ShadowLog.clear();
        sdk.onActivityResult(activity, 64206, Activity.RESULT_OK, null, listener);
        assertEquals(Arrays.asList(), logs("FacebookStub"));
        // After FacebookHelper.init the same call reaches CallbackManager, as the FacebookStub log
        // line shows.
        FacebookHelper.getInstance().init(activity);
        sdk.onActivityResult(activity, 64206, Activity.RESULT_OK, null, listener);
        assertTrue(logs("FacebookStub").contains("CallbackManager.onActivityResult 64206 -1: no Facebook result"));
        // The Facebook path never calls the listener, so answers still holds only the three
        // purchase results.
        assertEquals(3, answers.size());
    }

    @Test
    public void loginWithASavedNameAutoLogsInAndAFailedPostAnswersItsFailure() throws Exception {
        init("10001", "game", "google");
        sdk.isStartLog(true);
        // A saved name in the default prefs sends SDKLogin down the auto-login branch, whose URL
        // is logged as null.
        PrefsUtil.put(activity, "", "alice");
        sdk.SDKLogin(activity, new SDKLoginListener() {
            @Override
            public void onSuccess(int status, SdkLogincallBack loginCallback) {
                answers.add("success " + status);
            }

            @Override
            public void onFail(int status, String message) {
                answers.add("fail " + status + " " + message);
            }
        });
        assertTrue(logs("SelroNexSDK").contains("autologinUrl:===null"));
        // The request fails in the background; idling the main looper afterwards delivers the
        // listener's fail answer.
        assertTrue(waitFor(() -> logs("SelroNexSDK").contains("ex:===java.net.MalformedURLException: no protocol: null")));
        ShadowLooper.idleMainLooper();
        // onError answers the listener with the error; no toast, no dialog
        assertEquals("[success false, fail -1 java.net.MalformedURLException: no protocol: null]", answers.toString());
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void accountDialogButtons() {
        // Opens the account window; each check uses the dialog Robolectric last recorded as shown.
        sdk.SDKAccountManage(activity);
        Dialog account = ShadowDialog.getLatestDialog();
        // bind: FacebookBindDialog's layout name is hidden, its show throws; the account window stays
        assertThrows(Resources.NotFoundException.class, () -> account.findViewById(R.id.sdk_account_bind).performClick());
        // The bind dialog was created and recorded before its layout failed, and the account
        // window stays open beneath it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FacebookBindDialog);
        assertTrue(account.isShowing());
        // switch: the account window closes, the login dialog cannot inflate its layout either
        assertThrows(Resources.NotFoundException.class, () -> account.findViewById(R.id.sdk_account_switch).performClick());
        assertTrue(ShadowDialog.getLatestDialog() instanceof OverseasLoginDialog);
        assertFalse(account.isShowing());
        // close: dismissed and let go
        sdk.SDKAccountManage(activity);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(account, again);
        again.findViewById(R.id.sdk_account_close).performClick();
        assertFalse(again.isShowing());
        // Close also clears the instance, so getInstance hands out yet another dialog.
        assertNotSame(again, AccountInfoDialog.getInstance(activity));
    }

    @Test
    public void webPageLoadsItsUrlAndHandsTheWebViewToDestroyWebView() {
        Intent intent = new Intent(activity, ShowWebActivity.class).putExtra("mHomeUrl", "https://pay.example/web");
        // setup runs create, start and resume, so onCreate has already built the WebView and
        // loaded the URL.
        ActivityController<ShowWebActivity> page = Robolectric.buildActivity(ShowWebActivity.class, intent).setup();
        ViewGroup content = page.get().findViewById(android.R.id.content);
        // The WebView is the only view set as content, so it is child 0 of the content frame.
        WebView web = (WebView) content.getChildAt(0);
        assertEquals("https://pay.example/web", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Destroying the page runs onDestroy, which passes the WebView to destroyWebView; the
        // checks show it was detached and left on about:blank.
        page.destroy();
        assertNull(web.getParent());
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }
}
