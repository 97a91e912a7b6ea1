/*
 * Robolectric tests of the SDK's login, register, agreement and bind dialogs, using the activity
 * and waitFor inherited from HostTestBase. One test shows that both login paths answer -1 when the
 * post fails or the reply is not JSON, and that only the most recently given listener is answered.
 * The other shows that the dialog singletons are built again for a new activity once the old one
 * has finished. stopServer restores both login URLs and closes any loopback server.
 */
package com.selroNex.sdk.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selroNex.sdk.Javabean.SdkLogincallBack;
import com.selroNex.sdk.LoopbackServer;
import com.selroNex.sdk.config.SdkConfig;
import com.selroNex.sdk.listener.SDKLoginListener;
import com.tallemex.weplay.HostTestBase;
import com.tallemex.weplay.mplayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The login, register, agreement and bind dialogs: their singletons and the login requests' answers. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends HostTestBase {
    /**
     * Login callbacks arrive off the test thread while waitFor polls, so a copy-on-write list is
     * used.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();
    /**
     * Both URLs are saved at construction because the first test overwrites them; stopServer puts
     * them back.
     */
    private final String loginUrl = SdkConfig.loginUrl;
    private final String guestLoginUrl = SdkConfig.guestLoginUrl;
    private LoopbackServer server;

    /**
     * Each answer is tagged with the caller's name, so the assertions can tell which listener was
     * called.
     */
    private SDKLoginListener listener(final String name) {
        return new SDKLoginListener() {
            @Override
            public void onSuccess(int status, SdkLogincallBack loginCallback) {
                answers.add(name + " success " + status);
            }

            @Override
            public void onFail(int status, String message) {
                answers.add(name + " fail " + status + " " + message);
            }
        };
    }

    @After
    public void stopServer() throws IOException {
        SdkConfig.loginUrl = loginUrl;
        SdkConfig.guestLoginUrl = guestLoginUrl;
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void loginRequestsAnswerTheLatestCallerWhenThePostFailsOrTheReplyIsNoJson() throws Exception {
        server = new LoopbackServer("oops");
        String oops = server.url("/login");
        // "null" has no protocol, so each post fails with a MalformedURLException before any
        // network traffic.
        SdkConfig.loginUrl = "null";
        SdkConfig.guestLoginUrl = "null";
        // This listener is replaced by the next getInstance call, and "stale" never appears among
        // the answers.
        OverseasLoginDialog.getInstance(activity, listener("stale"));
        OverseasLoginDialog.getInstance(activity, listener("mobile")).loginWithMobile("9876543210", "secret1");
        LoginDialog.getInstance(activity, listener("quick")).login();
        assertTrue(waitFor(() -> answers.size() == 2));
        // A null listener still returns the existing instance, which is dismissed before the
        // second round.
        OverseasLoginDialog.getInstance(activity, null).dismiss();
        LoginDialog.getInstance(activity, null).dismiss();

        // Now the post succeeds, but the reply "oops" is not JSON, so the failure message is the
        // reply itself.
        SdkConfig.loginUrl = oops;
        SdkConfig.guestLoginUrl = oops;
        OverseasLoginDialog.getInstance(activity, listener("mobile")).loginWithMobile("9876543210", "secret1");
        LoginDialog.getInstance(activity, listener("quick")).login();
        assertTrue(waitFor(() -> answers.size() == 4));
        String failed = " fail -1 java.net.MalformedURLException: no protocol: null";
        // Sorted because the two logins run concurrently and may finish in either order.
        assertEquals(List.of("mobile" + failed, "mobile fail -1 oops", "quick" + failed, "quick fail -1 oops"),
                answers.stream().sorted().toList());
    }

    @Test
    public void singletonsOfAFinishedActivityAreNotGivenToItsSuccessor() {
        SDKLoginListener caller = listener("game");
        AgreementDialog agreement = AgreementDialog.getInstance(activity, null);
        FacebookBindDialog bind = FacebookBindDialog.getInstance(activity);
        RegisterDialog2 register = RegisterDialog2.getInstance(activity, caller);
        OverseasLoginDialog login = OverseasLoginDialog.getInstance(activity, caller);
        LoginDialog quick = LoginDialog.getInstance(activity, caller);
        // For the same activity, getInstance returns the existing dialog even when given a null
        // listener.
        assertSame(login, OverseasLoginDialog.getInstance(activity, null));
        // The first activity is finished and the open login dialogs are dismissed before a
        // successor activity is built.
        activity.finish();
        quick.dismiss();
        login.dismiss();

        mplayerActivity next = Robolectric.buildActivity(mplayerActivity.class).setup().get();
        assertNotSame(agreement, AgreementDialog.getInstance(next, null));
        assertNotSame(bind, FacebookBindDialog.getInstance(next));
        assertNotSame(register, RegisterDialog2.getInstance(next, caller));
        assertNotSame(login, OverseasLoginDialog.getInstance(next, caller));
        assertNotSame(quick, LoginDialog.getInstance(next, caller));
        // A singleton built for the new activity is reused on later calls.
        assertSame(FacebookBindDialog.getInstance(next), FacebookBindDialog.getInstance(next));
    }
}
