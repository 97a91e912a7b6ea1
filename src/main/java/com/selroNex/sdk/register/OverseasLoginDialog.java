package com.selroNex.sdk.register;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.selroNex.sdk.Javabean.SdkLogincallBack;
import com.selroNex.sdk.R;
import com.selroNex.sdk.analytics.AppUtils;
import com.selroNex.sdk.analytics.Constants;
import com.selroNex.sdk.analytics.DeviceUtils;
import com.selroNex.sdk.analytics.EventTracker;
import com.selroNex.sdk.analytics.InputValidator;
import com.selroNex.sdk.analytics.PrefsUtil;
import com.selroNex.sdk.analytics.ToastUtil;
import com.selroNex.sdk.config.FacebookHelper;
import com.selroNex.sdk.config.SdkConfig;
import com.selroNex.sdk.listener.SDKLoginListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Dialog that is also the click handler for every tagged view wired in onCreate. Request state
 * such as signParams, paramKeys, deviceId and adjustAdid lives in fields that each login method
 * overwrites before it builds its request.
 */
public class OverseasLoginDialog extends Dialog implements View.OnClickListener {
    /**
     * Shared dialog handed out by getInstance. It is reused while the same Activity asks for it,
     * and dismiss sets it back to null.
     */
    private static OverseasLoginDialog instance;
    private EditText nameEdit;
    private EditText pwdEdit;
    private Button loginButton;
    private Button facebookButton;
    private CheckBox rememberCheckBox;
    private ImageView passwordToggleImage;
    private View contentView;
    /**
     * Loaded from preferences in onStart and used only to prefill the name and password fields.
     */
    private String savedUserName;
    private String savedPassword;

    private Activity activity = null;
    WebView webView = null;
    RelativeLayout webContainer = null;
    private final String logTag = Constants.LOG_TAG;
    /**
     * Rebuilt from scratch by each request method. Its LinkedHashMap iteration order fixes the
     * order of pairs in the sign source, so the order of the put calls matters.
     */
    Map<String, String> signParams;
    /**
     * Snapshot of signParams' key order, walked by index to build the sign string and written to
     * the debug log.
     */
    List<String> paramKeys;
    /**
     * Read again from Adjust at the start of each request and sent as the unsigned "adid" body
     * field.
     */
    private String adjustAdid;
    String facebookLoginUrl = SdkConfig.facebookLoginUrl;
    /**
     * Set only by the Facebook login callback in startFacebookLogin and read by loginWithFacebook.
     * Until a Facebook login succeeds, this and facebookAccessToken are empty strings, and that is
     * what would be signed and posted.
     */
    String facebookId = "";
    String facebookAccessToken = "";
    String fbImageUrl = "";
    String deviceId = "";
    String autoLoginUrl = SdkConfig.autoLoginUrl;
    String platformLoginUrl = SdkConfig.platformLoginUrl;
    String facebookBindUrl = SdkConfig.facebookBindUrl;
    String guestLoginUrl = SdkConfig.guestLoginUrl;
    String pendingLoginType = "";
    String pendingEmail = "";
    String pendingPassword = "";
    String channel = SdkConfig.channelId;
    String gameId = SdkConfig.appId;
    /**
     * Appended after the last "&" of each sign source. It is never added as a body parameter
     * itself.
     */
    String signSecret = SdkConfig.appKey;
    private TextView titleText;
    private CheckBox agreeCheckBox;
    private FacebookHelper facebookManager = FacebookHelper.getInstance();
    private Button registerButton;
    private String mobileLoginUrl = SdkConfig.loginUrl;
    /**
     * Starts false and flips on each tap of the eye icon. The icon's selected state is kept equal
     * to it.
     */
    private boolean passwordVisible = false;
    private SDKLoginListener loginListener;
    AppEventsLogger appEventsLogger;

    /**
     * Private so dialogs are obtained through getInstance. The theme is looked up by resource name
     * through DeviceUtils, and caller may be null here because getInstance only overwrites the
     * listener when a non-null one is passed.
     */
    private OverseasLoginDialog(Activity activity, SDKLoginListener caller) {
        super(activity, DeviceUtils.getStyleId(activity, "sdkOverseaDialogStyle"));
        this.activity = activity;
        loginListener = caller;
        appEventsLogger = AppEventsLogger.newLogger(activity);
    }

    /**
     * Builds a new dialog when none is held or when the held one belongs to another Activity;
     * otherwise it returns the held one. A non-null caller replaces the listener, while a null
     * caller keeps the previous one. For example, calling with Activity A and then B leaves only
     * B's dialog in the static field.
     */
    public static OverseasLoginDialog getInstance(Activity activity, SDKLoginListener caller) {
        if (instance == null || instance.activity != activity) {
            instance = new OverseasLoginDialog(activity, caller);
            // Outside taps do not close the dialog; it is closed by the back views or after a
            // successful login.
            instance.setCanceledOnTouchOutside(false);
        }
        if (caller != null) {
            instance.loginListener = caller;
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is resolved by name, and views are found by tag rather than by id. The tag
        // strings here must match both the layout and the comparisons in onClick. findViewWithTag
        // returns null for a missing tag, so a layout lacking any of these views fails with a
        // NullPointerException on the following setOnClickListener calls.
        contentView = LayoutInflater.from(getContext()).inflate(DeviceUtils.getLayoutId(getContext(), "sdk_userlogin_v2"), null);
        // Both the width and the height take the same "layout_dialog_width" dimension, so the
        // content area is square.
        setContentView(contentView, new LinearLayout.LayoutParams(DeviceUtils.getDimension(getContext(), "layout_dialog_width"),
                DeviceUtils.getDimension(getContext(), "layout_dialog_width")));
        adjustAdid = Adjust.getAdid();
        nameEdit = contentView.findViewWithTag("sdk_edit_name");
        pwdEdit = contentView.findViewWithTag("sdk_edit_pwd");
        contentView.findViewWithTag("sdk_lost_pwd").setOnClickListener(this);
        View tv_register_account = contentView.findViewWithTag("tv_register_account");
        tv_register_account.setOnClickListener(this);
        loginButton = contentView.findViewWithTag("sdk_login_btn");
        loginButton.setOnClickListener(this);
        facebookButton = contentView.findViewWithTag("sdk_facebook_login");
        facebookButton.setOnClickListener(this);
        View registerdown_back = contentView.findViewWithTag("sdk_register_back");
        registerdown_back.setOnClickListener(this);
        View registerup_back = contentView.findViewWithTag("sdk_register_back1");
        registerup_back.setOnClickListener(this);
        passwordToggleImage = contentView.findViewWithTag("img_password_eyes");
        passwordToggleImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's tag string. Only views registered in onCreate reach
        // here, and each of them carries a tag.
        if (v.getTag().equals("sdk_google_login")) {
        } else if (v.getTag().equals("sdk_facebook_login")) {
            // Passes the "facebookLogin" tag so the Facebook callback goes on to the server login
            // instead of only storing the token.
            startFacebookLogin(facebookButton, activity, "facebookLogin");
        } else if (v.getTag().equals("sdk_lost_pwd")) {
            // Creates a fresh RegisterDialog on each tap and shows it over this dialog, which
            // stays open.
            RegisterDialog registerDialog = new RegisterDialog(activity);
            registerDialog.show();

        } else if (v.getTag().equals("sdk_login_btn")) {
            // The name is trimmed, but the password is taken as typed, so leading or trailing
            // spaces count as part of it.
            String str_name = nameEdit.getText().toString().trim();
            String str_password = pwdEdit.getText().toString();
            boolean isName = InputValidator.isValidAccount(str_name);
            boolean isPassword = InputValidator.isValidPassword(str_password);
            // On valid input, the name is remembered for the next onStart, the stored password is
            // removed so it is no longer prefilled, and then the request is sent.
            if (isName && isPassword) {
                PrefsUtil.put(activity, "platformUserName", str_name);
                PrefsUtil.remove(activity, "platformUserPassword");
                loginWithMobile(str_name, str_password);
            } else {

                // Only one message is shown, and the name check wins. If both inputs are invalid,
                // only the email error appears.
                if (!isName) {
                    ToastUtil.showMessage(activity, R.string.sdk_text_email_error);
                } else if (!isPassword) {
                    ToastUtil.showMessage(activity, R.string.register_user_pwd_error);
                }
            }

        } else if (v.getTag().equals("tv_register_account")) {
            // Opens the shared RegisterDialog2 with this dialog's listener. The show is posted to
            // the UI thread and skipped once the Activity is finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        RegisterDialog2.getInstance(activity, loginListener).show();

                    }
                });
            }

        } else if (v.getTag().equals("guest_login_image")) {

        } else if (v.getTag().equals("sdk_register_back")) {
            // Both back views close the dialog in the same way. Closing goes through the
            // overridden dismiss, which also clears the shared instance.
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OverseasLoginDialog.this.dismiss();
                    }
                });
            }
        } else if (v.getTag().equals("sdk_register_back1")) {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OverseasLoginDialog.this.dismiss();
                    }
                });
            }
        } else if (v.getTag().equals("img_password_eyes")) {
            try {
                // HideReturnsTransformationMethod shows the typed text, and
                // PasswordTransformationMethod masks it again.
                if (!passwordVisible) {
                    passwordToggleImage.setSelected(true);
                    passwordVisible = true;
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordToggleImage.setSelected(false);
                    passwordVisible = false;
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppUtils.logDebug(logTag, "MySecondLogin===== onStart");
        // Runs on every show, including shows of a reused dialog. Empty stored values leave the
        // fields as they are, so text typed during an earlier showing stays.
        savedUserName = (String) PrefsUtil.get(activity, "platformUserName", "");
        savedPassword = (String) PrefsUtil.get(activity, "platformUserPassword", "");
        if (!TextUtils.isEmpty(savedUserName)) {
            nameEdit.setText(savedUserName);
        }
        if (!TextUtils.isEmpty(savedPassword)) {
            pwdEdit.setText(savedPassword);
        }
    }

    /**
     * Sends a mobile-number login. The sign source covers gameId, channel, deviceId, mobile and
     * password in that order, and version, adid and gps_adid are sent unsigned. With gameId g,
     * channel c, deviceId d, name 123 and hashed password h, MD5 is taken over
     * "gameId=g&channel=c&deviceId=d&mobile=91123&password=h&" followed by the secret.
     */
    public void loginWithMobile(String str_name, String str_password) {
        adjustAdid = Adjust.getAdid();
        int savedVersioncode = AppUtils.getVersionCode(activity);
        // The password is never sent as typed. It is HMAC'd with a fixed key, and that result is
        // MD5'd. The same transform is used in loginWithEmail.
        String hmacPassword = AppUtils.md5(AppUtils.hmacSha(str_password, Constants.PASSWORD_HMAC_KEY));
        deviceId = AppUtils.getDeviceId(activity);
        signParams = new LinkedHashMap<String, String>();
        signParams.put("gameId", gameId);
        signParams.put("channel", channel);
        signParams.put("deviceId", deviceId);
        // The literal "91" is prefixed here and again in the body parameter. Both places must stay
        // identical, or the server receives a sign that does not cover the sent value.
        signParams.put("mobile", "91" + str_name);
        signParams.put("password", hmacPassword);
        paramKeys = new ArrayList<String>();
        for (String key : signParams.keySet()) {
            paramKeys.add(key);
        }
        StringBuffer stringBuffer = new StringBuffer();

        // Sign source: "key=value&" pairs in insertion order, followed by the secret
        for (int i = 0; i < paramKeys.size(); i++) {
            String key = paramKeys.get(i);
            stringBuffer.append(key + "=" + signParams.get(key) + "&");
        }

        // The secret is concatenated after the trailing "&" of the last pair, with no separator.
        String encStr = DeviceUtils.md5Hex(stringBuffer.toString() + signSecret);
        AppUtils.logDebug(logTag, "stringBuffer keys:===" + paramKeys);
        AppUtils.logDebug(logTag, "mobileLoginUrl:===" + mobileLoginUrl);
        RequestParams params = new RequestParams(mobileLoginUrl);
        // The body repeats the signed values under the same names and adds the version code and ad
        // identifiers outside the sign.
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addBodyParameter("gameId", gameId);
        params.addBodyParameter("channel", channel);
        params.addBodyParameter("deviceId", deviceId);
        params.addBodyParameter("mobile", "91" + str_name);
        params.addBodyParameter("password", hmacPassword);
        params.addBodyParameter("version", "" + savedVersioncode);
        params.addBodyParameter("sign", encStr);
        params.addBodyParameter("adid", adjustAdid);
        params.addBodyParameter("gps_adid", SdkConfig.adId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AppUtils.logDebug(logTag, "result received");
                // Logged before the response code is checked, so failed logins are counted as
                // well.
                appEventsLogger.logEvent("login");
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    // The cast needs "code" to be a JSON integer. A string or another type throws,
                    // and the catch below then reports onFail.
                    int code = (int) obj.get("code");
                    if (code == 0) {
                        JSONObject dataJsonObj = (JSONObject) obj.get("data");
                        // getString throws for any missing key, so a code 0 response that lacks
                        // one of these fields ends in onFail instead of success. The "mobile"
                        // value is later stored under the "email" preference.
                        String fbBind = dataJsonObj.getString("fbBind");
                        String uid = dataJsonObj.getString("uid");
                        String username = dataJsonObj.getString("username");
                        String email = dataJsonObj.getString("mobile");
                        String token = dataJsonObj.getString("token");
                        String gameSign = dataJsonObj.getString("gameSign");
                        String loginTime = dataJsonObj.getString("loginTime");
                        String publicFans = dataJsonObj.getString("publicFans");
                        String publicEmail = dataJsonObj.getString("publicEmail");
                        PrefsUtil.put(activity, "publicFans", publicFans);
                        PrefsUtil.put(activity, "publicEmail", publicEmail);
                        EventTracker.getInstance(activity).trackUserEvent(uid, "2");
                        AppUtils.logDebug(logTag, "dataJsonObj uid===" + uid);
                        PrefsUtil.put(activity, "userName", username);
                        PrefsUtil.put(activity, "loginToken", token);
                        PrefsUtil.put(activity, "loginUid", uid);
                        PrefsUtil.put(activity, "fbBind", fbBind);
                        PrefsUtil.put(activity, "email", email);
                        PrefsUtil.put(activity, "loginMethod", "mobileLogin");
                        // uid, username and the other fields are static on SdkLogincallBack, so
                        // the instance passed to the listener carries nothing of its own. The
                        // Facebook fields are blanked so values from an earlier Facebook login are
                        // not reported.
                        SdkLogincallBack data = new SdkLogincallBack();
                        SdkLogincallBack.uid = uid;
                        SdkLogincallBack.username = username;
                        SdkLogincallBack.gameSign = gameSign;
                        SdkLogincallBack.loginTime = loginTime;
                        SdkLogincallBack.fbImageUrl = "";
                        SdkLogincallBack.fbName = "";
                        // The listener runs before the dismiss is posted. If onSuccess throws, the
                        // catch below also calls onFail, so the listener can receive both.
                        loginListener.onSuccess(1, data);
                        if (activity != null && !activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    OverseasLoginDialog.this.dismiss();
                                }
                            });
                        }


                    } else {

                        // Any non-zero code passes the whole raw response body to the listener.
                        loginListener.onFail(-1, result);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    loginListener.onFail(-1, result);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AppUtils.logDebug(logTag, "ex:===" + ex.toString());
                // Network and HTTP failures report the exception's toString instead of a response
                // body.
                loginListener.onFail(-1, ex.toString());

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Re-authenticates with a stored uid and token. The sign source is gameId, uid, channel,
     * deviceId and token, and no version is sent. loginCallback is used only when reopening the
     * dialog, while success and failure are reported to the loginListener field.
     */
    public void autoLogin(String aId, String aToken, SDKLoginListener loginCallback) {
        deviceId = AppUtils.getDeviceId(activity);
        adjustAdid = Adjust.getAdid();
        signParams = new LinkedHashMap<String, String>();
        signParams.put("gameId", gameId);
        signParams.put("uid", aId);
        signParams.put("channel", channel);
        signParams.put("deviceId", deviceId);
        signParams.put("token", aToken);
        paramKeys = new ArrayList<String>();
        for (String key : signParams.keySet()) {
            paramKeys.add(key);
        }
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < paramKeys.size(); i++) {
            String key = paramKeys.get(i);
            stringBuffer.append(key + "=" + signParams.get(key) + "&");
        }

        String encStr = DeviceUtils.md5Hex(stringBuffer.toString() + signSecret);
        AppUtils.logDebug(logTag, "stringBuffer keys:===" + paramKeys);
        AppUtils.logDebug(logTag, "autologinUrl:===" + autoLoginUrl);
        RequestParams params = new RequestParams(autoLoginUrl);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addBodyParameter("gameId", gameId);
        params.addBodyParameter("uid", aId);
        params.addBodyParameter("channel", channel);
        params.addBodyParameter("deviceId", deviceId);
        params.addBodyParameter("token", aToken);
        params.addBodyParameter("sign", encStr);
        params.addBodyParameter("adid", adjustAdid);
        params.addBodyParameter("gps_adid", SdkConfig.adId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AppUtils.logDebug(logTag, "result received");
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = (int) obj.get("code");
                    // Expired or invalid token: show the login dialog again
                    if (code == 100101 || code == 100110) {
                        // These codes are not 0, so after the dialog is shown, the else branch
                        // below also reports onFail with the raw body.
                        if (activity != null && !activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If an earlier dismiss cleared the shared instance, this
                                    // builds a new dialog. A non-null loginCallback becomes its
                                    // listener.
                                    getInstance(activity, loginCallback).show();

                                    ToastUtil.showMessage(activity, R.string.sdk_login_token_invalid);
                                }
                            });
                        }
                    }
                    if (code == 0) {

                        JSONObject dataJsonObj = (JSONObject) obj.get("data");
                        String fbBind = dataJsonObj.getString("fbBind");
                        String uid = dataJsonObj.getString("uid");
                        String username = dataJsonObj.getString("username");
                        // Here "email" is read from the response, unlike the mobile login, which
                        // reads "mobile".
                        String email = dataJsonObj.getString("email");
                        String token = dataJsonObj.getString("token");
                        String gameSign = dataJsonObj.getString("gameSign");
                        String loginTime = dataJsonObj.getString("loginTime");
                        String publicFans = dataJsonObj.getString("publicFans");
                        String publicEmail = dataJsonObj.getString("publicEmail");
                        PrefsUtil.put(activity, "publicFans", publicFans);
                        PrefsUtil.put(activity, "publicEmail", publicEmail);
                        EventTracker.getInstance(activity).trackUserEvent(uid, "6");
                        appEventsLogger.logEvent("login");
                        AppUtils.logDebug(logTag, "dataJsonObj uid=" + uid);
                        PrefsUtil.put(activity, "loginToken", token);
                        PrefsUtil.put(activity, "loginUid", uid);
                        PrefsUtil.put(activity, "userName", username);
                        PrefsUtil.put(activity, "fbBind", fbBind);
                        PrefsUtil.put(activity, "email", email);
                        // Image URL and name come from preferences written by the Facebook profile
                        // callbacks, and default to empty strings when nothing was stored.
                        String facebookImageUrl = (String) PrefsUtil.get(activity, "facebookImageUrl", "");
                        String fbName = (String) PrefsUtil.get(activity, "fbName", "");
                        // autoLogin never writes loginMethod, so the value left by the last
                        // interactive login decides whether the Facebook fields are reported.
                        String loginMethod = (String) PrefsUtil.get(activity, "loginMethod", "");
                        SdkLogincallBack data = new SdkLogincallBack();
                        SdkLogincallBack.uid = uid;
                        SdkLogincallBack.username = username;
                        SdkLogincallBack.gameSign = gameSign;
                        SdkLogincallBack.loginTime = loginTime;
                        if ("facebookLogin".equals(loginMethod)) {
                            SdkLogincallBack.fbImageUrl = facebookImageUrl;
                            SdkLogincallBack.fbName = fbName;
                        } else {
                            SdkLogincallBack.fbImageUrl = "";
                            SdkLogincallBack.fbName = "";
                        }
                        // Results go to the field listener, which getInstance may have replaced
                        // since this call began.
                        loginListener.onSuccess(1, data);

                        if (activity != null && !activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    OverseasLoginDialog.this.dismiss();
                                }
                            });
                        }


                    } else {
                        loginListener.onFail(-1, result);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    loginListener.onFail(-1, result);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AppUtils.logDebug(logTag, "ex:===" + ex.toString());
                loginListener.onFail(-1, ex.toString());

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Needs facebookId and facebookAccessToken set beforehand by startFacebookLogin. It signs
     * gameId, channel, deviceId, fbId and fbAccessToken in that order.
     */
    public void loginWithFacebook() {
        EventTracker.getInstance(activity).trackFacebookLoginStart();
        adjustAdid = Adjust.getAdid();
        deviceId = AppUtils.getDeviceId(activity);
        signParams = new LinkedHashMap<String, String>();
        signParams.put("gameId", gameId);
        signParams.put("channel", channel);
        signParams.put("deviceId", deviceId);
        signParams.put("fbId", facebookId);
        signParams.put("fbAccessToken", facebookAccessToken);
        paramKeys = new ArrayList<String>();
        for (String key : signParams.keySet()) {
            paramKeys.add(key);
        }
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < paramKeys.size(); i++) {
            String key = paramKeys.get(i);
            stringBuffer.append(key + "=" + signParams.get(key) + "&");
        }

        String encStr = DeviceUtils.md5Hex(stringBuffer.toString() + signSecret);
        AppUtils.logDebug(logTag, "stringBuffer:facebookLogin keys===" + paramKeys);
        AppUtils.logDebug(logTag, "facebookloginUrl:===" + facebookLoginUrl);
        RequestParams params = new RequestParams(facebookLoginUrl);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addBodyParameter("gameId", gameId);
        params.addBodyParameter("channel", channel);
        params.addBodyParameter("deviceId", deviceId);
        params.addBodyParameter("fbId", facebookId);
        params.addBodyParameter("fbAccessToken", facebookAccessToken);
        params.addBodyParameter("sign", encStr);
        params.addBodyParameter("adid", adjustAdid);
        params.addBodyParameter("gps_adid", SdkConfig.adId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AppUtils.logDebug(logTag, "result received");
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = (int) obj.get("code");
                    if (code == 0) {
                        JSONObject dataJsonObj = (JSONObject) obj.get("data");
                        String fbBind = dataJsonObj.getString("fbBind");
                        String uid = dataJsonObj.getString("uid");
                        String username = dataJsonObj.getString("username");
                        String email = dataJsonObj.getString("email");
                        String token = dataJsonObj.getString("token");
                        String gameSign = dataJsonObj.getString("gameSign");
                        String loginTime = dataJsonObj.getString("loginTime");
                        String publicFans = dataJsonObj.getString("publicFans");
                        String publicEmail = dataJsonObj.getString("publicEmail");
                        PrefsUtil.put(activity, "publicFans", publicFans);
                        PrefsUtil.put(activity, "publicEmail", publicEmail);
                        EventTracker.getInstance(activity).trackUserEvent(uid, "1");
                        appEventsLogger.logEvent("login");
                        AppUtils.logDebug(logTag, "dataJsonObj uid=" + uid);
                        PrefsUtil.put(activity, "loginToken", token);
                        PrefsUtil.put(activity, "loginUid", uid);
                        PrefsUtil.put(activity, "userName", username);
                        PrefsUtil.put(activity, "fbBind", fbBind);
                        PrefsUtil.put(activity, "email", email);
                        // Stores "facebookLogin" as the login method, which autoLogin later checks
                        // to decide whether to report the Facebook name and image.
                        PrefsUtil.put(activity, "loginMethod", "facebookLogin");
                        ToastUtil.showMessage(activity, R.string.sdk_login_success);
                        // These may still hold values from an earlier Facebook session, or be
                        // empty, if the profile callbacks have not stored new ones yet.
                        String facebookImageUrl = (String) PrefsUtil.get(activity, "facebookImageUrl", "");
                        String fbName = (String) PrefsUtil.get(activity, "fbName", "");
                        SdkLogincallBack data = new SdkLogincallBack();
                        SdkLogincallBack.uid = uid;
                        SdkLogincallBack.username = username;
                        SdkLogincallBack.gameSign = gameSign;
                        SdkLogincallBack.loginTime = loginTime;
                        SdkLogincallBack.fbImageUrl = facebookImageUrl;
                        SdkLogincallBack.fbName = fbName;
                        loginListener.onSuccess(1, data);

                        if (activity != null && !activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    OverseasLoginDialog.this.dismiss();
                                }
                            });
                        }


                    } else {
                        loginListener.onFail(-1, result);


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    loginListener.onFail(-1, result);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AppUtils.logDebug(logTag, "ex:===" + ex.toString());
                loginListener.onFail(-1, ex.toString());
                // This is the only request path that also shows a failure toast on network errors.
                ToastUtil.showMessage(activity, R.string.sdk_login_fail);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The tag decides the follow-up. "facebookLogin" starts the server login, "startBindFacebook"
     * only logs, and any other tag just stores the token. The activity parameter shadows the
     * field, so the preference writes in the callback use the Activity passed in.
     */
    public void startFacebookLogin(final Button button, final Activity activity, final String tag) {
        facebookManager.logIn(button, activity, new FacebookCallback() {
            @Override
            public void onSuccess(Object loginResult) {
                handleLoginResult((LoginResult) loginResult);
            }

            public void handleLoginResult(LoginResult loginResult) {
                AppUtils.logDebug(logTag, "facebook登录成功");
                appEventsLogger.logEvent("login");
                // A null result skips profile fetching, token storage and the server login.
                if (loginResult != null) {
                    // Starts the profile fetch before the token is read, so the name and image
                    // preferences are filled by separate callbacks from the login request.
                    fetchFacebookProfile();
                    // The token and user id come from the Facebook SDK's current token, not from
                    // loginResult, and are stored before any server call.
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    facebookAccessToken = accessToken.getToken();
                    facebookId = accessToken.getUserId();
                    PrefsUtil.put(activity, "facebookToken", facebookAccessToken);
                    PrefsUtil.put(activity, "facebookId", facebookId);
                    if ("startBindFacebook".equals(tag)) {
                        AppUtils.logDebug(logTag, "tag=startBindFacebook");
                    } else if ("facebookLogin".equals(tag)) {
                        AppUtils.logDebug(logTag, "tag=facebookLogin");
                        loginWithFacebook();
                    }
                }

            }

            @Override
            public void onCancel() {
                // Cancellation and errors are only logged; the listener is not notified.
                AppUtils.logDebug(logTag, "facebook登录被取消");
            }

            @Override
            public void onError(FacebookException e) {
                AppUtils.logDebug(logTag, "facebook登录出现异常" + e);
            }
        });
    }

    /**
     * Stores the profile name under "fbName" and then chains to the picture lookup using the
     * profile id. A profile error logs out of Facebook instead.
     */
    private void fetchFacebookProfile() {
        facebookManager.fetchProfile(new FacebookHelper.ProfileListener() {
            @Override
            public void onProfile(FacebookHelper.UserProfile profile) {
                AppUtils.logDebug(logTag, "获取到的facebook用户信息是:::" + profile);
                String fbName = profile.name;
                PrefsUtil.put(activity, "fbName", fbName);
                downloadProfileImage(profile.id);
            }

            @Override
            public void onProfileError(String msg) {
                AppUtils.logDebug(logTag, "获取facebook用户信息失败::" + msg);
                facebookManager.logOut();
            }
        });
    }

    /**
     * Stores the picture URL under "facebookImageUrl", the key read by autoLogin and
     * loginWithFacebook. A failure is only logged and leaves any earlier URL in place.
     */
    private void downloadProfileImage(String id) {
        facebookManager.fetchPictureUrl(id, new FacebookHelper.PictureUrlListener() {
            @Override
            public void onPictureUrl(String facebookImageUrl) {
                AppUtils.logDebug(logTag, "用户高清头像的下载url是" + facebookImageUrl);
                PrefsUtil.put(activity, "facebookImageUrl", facebookImageUrl);
            }

            @Override
            public void onPictureError(String msg) {
                AppUtils.logDebug(logTag, msg);
            }
        });
    }

    private void loginWithEmail(String email, String password) {
        AppUtils.logDebug(logTag, "PlatformLogin:Pid " + android.os.Process.myPid() + " Thread: " + android.os.Process.myTid() + " name: " + Thread.currentThread().getName() + "  currentactivity: " + activity);
        EventTracker.getInstance(activity).trackEmailLoginStart();
        deviceId = AppUtils.getDeviceId(activity);
        adjustAdid = Adjust.getAdid();
        String hmacPassword = AppUtils.md5(AppUtils.hmacSha(password, Constants.PASSWORD_HMAC_KEY));
        signParams = new LinkedHashMap<String, String>();
        signParams.put("email", email);
        signParams.put("password", hmacPassword);
        signParams.put("gameId", gameId);
        signParams.put("channel", channel);
        signParams.put("deviceId", deviceId);
        paramKeys = new ArrayList<String>();
        for (String key : signParams.keySet()) {
            paramKeys.add(key);
        }
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < paramKeys.size(); i++) {
            String key = paramKeys.get(i);
            stringBuffer.append(key + "=" + signParams.get(key) + "&");
        }

        String encStr = DeviceUtils.md5Hex(stringBuffer.toString() + signSecret);
        AppUtils.logDebug(logTag, "stringBuffer keys:===" + paramKeys);
        AppUtils.logDebug(logTag, "platformLoginUrl:===" + platformLoginUrl);
        RequestParams params = new RequestParams(platformLoginUrl);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addBodyParameter("email", email);
        params.addBodyParameter("password", hmacPassword);
        params.addBodyParameter("gameId", gameId);
        params.addBodyParameter("channel", channel);
        params.addBodyParameter("deviceId", deviceId);
        params.addBodyParameter("sign", encStr);
        params.addBodyParameter("adid", adjustAdid);
        params.addBodyParameter("gps_adid", SdkConfig.adId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AppUtils.logDebug(logTag, "result received");
                appEventsLogger.logEvent("login");
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    int code = (int) obj.get("code");
                    if (code == 0) {
                        JSONObject dataJsonObj = (JSONObject) obj.get("data");
                        String fbBind = dataJsonObj.getString("fbBind");
                        String uid = dataJsonObj.getString("uid");
                        String username = dataJsonObj.getString("username");
                        String email = dataJsonObj.getString("email");
                        String token = dataJsonObj.getString("token");
                        String gameSign = dataJsonObj.getString("gameSign");
                        String loginTime = dataJsonObj.getString("loginTime");
                        String publicFans = dataJsonObj.getString("publicFans");
                        String publicEmail = dataJsonObj.getString("publicEmail");
                        PrefsUtil.put(activity, "publicFans", publicFans);
                        PrefsUtil.put(activity, "publicEmail", publicEmail);
                        EventTracker.getInstance(activity).trackUserEvent(uid, "2");
                        AppUtils.logDebug(logTag, "dataJsonObj uid=" + uid);
                        PrefsUtil.put(activity, "fbBind", fbBind);
                        PrefsUtil.put(activity, "loginToken", token);
                        PrefsUtil.put(activity, "loginUid", uid);
                        PrefsUtil.put(activity, "userName", username);
                        PrefsUtil.put(activity, "email", email);
                        PrefsUtil.put(activity, "loginMethod", "emailMethod");
                        SdkLogincallBack data = new SdkLogincallBack();
                        SdkLogincallBack.uid = uid;
                        SdkLogincallBack.username = username;
                        SdkLogincallBack.gameSign = gameSign;
                        SdkLogincallBack.loginTime = loginTime;
                        loginListener.onSuccess(1, data);

                        if (activity != null && !activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    OverseasLoginDialog.this.dismiss();
                                }
                            });
                        }


                    } else if (code == 300004) {
                        loginListener.onFail(-1, result);
                        ToastUtil.showMessage(activity, R.string.code300004_login_error);
                    } else {
                        loginListener.onFail(-1, result);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    loginListener.onFail(-1, result);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AppUtils.logDebug(logTag, "ex:===" + ex.toString());
                loginListener.onFail(-1, ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void dismiss() {
        try {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (instance != null) {
                            instance = null;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not clearing the instance succeeded, since the try block only guards the
        // clearing.
        super.dismiss();
    }

    public void release() {
    }


    public void reset() {
    }

    public void clearInputs() {
    }

    public void handleLoginCallback(String param1, String param2) {
    }

}
