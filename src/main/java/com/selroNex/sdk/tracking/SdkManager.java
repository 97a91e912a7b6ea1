/*
 * Exposes the SDK's game-facing operations through one lazily created SdkManager. init sets up the
 * xUtils HTTP stack, Adjust attribution, OneSignal push, the Facebook helper and logger, and
 * EventTracker, and the network and reporting calls depend on that setup. Login and logout work
 * from credentials held in PrefsUtil and show dialogs on the UI thread. A purchase comes back
 * through onActivityResult, whose extra JSON feeds createOrder; failures go to reportPayResult or
 * uploadPayRecord, and the web payment paths open ShowWebActivity with a built URL or a server
 * response. Signed requests share the fields signParams, signKeys and sign, which the latest
 * request rebuilds, and the report and share methods forward static UpdateInfo or ShareInfo values
 * to Facebook and EventTracker.
 */
package com.selroNex.sdk.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.selroNex.sdk.Javabean.SdkPayInfo;
import com.selroNex.sdk.Javabean.ShareInfo;
import com.selroNex.sdk.Javabean.UpdateInfo;
import com.selroNex.sdk.Javabean.UserInfo;
import com.selroNex.sdk.Javabean.WebPayBean;
import com.selroNex.sdk.R;
import com.selroNex.sdk.ShowWebActivity;
import com.selroNex.sdk.ObfuscatedStrings;
import com.selroNex.sdk.register.AccountInfoDialog;
import com.selroNex.sdk.register.AgreementDialog;
import com.selroNex.sdk.register.LoadingDialog;
import com.selroNex.sdk.register.OverseasLoginDialog;
import com.selroNex.sdk.config.FacebookHelper;
import com.selroNex.sdk.config.PayManager;
import com.selroNex.sdk.config.SdkConfig;
import com.selroNex.sdk.analytics.AppUtils;
import com.selroNex.sdk.analytics.Constants;
import com.selroNex.sdk.analytics.DeviceNetInfo;
import com.selroNex.sdk.analytics.DeviceUtils;
import com.selroNex.sdk.analytics.EventTracker;
import com.selroNex.sdk.analytics.JsonUtils;
import com.selroNex.sdk.analytics.PrefsUtil;
import com.selroNex.sdk.analytics.ToastUtil;
import com.selroNex.sdk.listener.BaseListener;
import com.selroNex.sdk.listener.SDKInterfaceLogoutListener;
import com.selroNex.sdk.listener.SDKInterfaceShareListener;
import com.selroNex.sdk.listener.SDKLoginListener;
import com.onesignal.OneSignal;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds per-session payment context (server, user, role, order and pay ids) and the scratch state
 * used to sign requests in instance fields of one shared object, so a value read inside an HTTP
 * callback is whatever the field holds when the callback runs, not when the request was sent.
 */
public class SdkManager {
    /**
     * Set only in init, so it stays null until init has run. Each report method that logs to it
     * before tracking then throws inside its try block, and the EventTracker call after it is
     * skipped.
     */
    private static AppEventsLogger facebookLogger;
    /**
     * Created on the first getInstance call and reused for the rest of the process.
     */
    private static SdkManager instance;
    public static boolean enabled = true;
    private FacebookHelper facebookHelper;
    private final String logTag = Constants.LOG_TAG;
    /**
     * reportPayResult fills these from UserInfo, and uploadPayRecord later reports userId from
     * this field rather than from its own argument. The failure branches of onActivityResult set
     * orderId.
     */
    private String serverId = "", userId = "", roleId = "", orderId = "";
    private String channelId, signKey;
    private String createOrderUrl, eventUrl;
    private String appId;
    private String level = "";
    String shareResult = "";
    /**
     * Taken from UserInfo when onActivityResult parses a purchase result, and later written into
     * uploadPayRecord's data object.
     */
    private String payId = "";
    private int retryCount = 0;
    /**
     * Holds the last signature computed by reportPayResult or createOrder; createOrder's error
     * callback reads this field at the moment the error arrives.
     */
    private String sign = "";
    private String logUrl = Constants.LOG_URL;
    /**
     * Every signing method rebuilds this as a LinkedHashMap, so the order of the put calls fixes
     * the order in which pairs enter the hashed text; reordering the calls changes the signature.
     */
    Map<String, String> signParams;
    List<String> signKeys;
    private String payResultJson, payResultSign, extraData;
    private String orderUrl;
    private String payAmount;
    private String shopId;
    private Map<String, Integer> statusCodes = new HashMap<>();
    private String createOrderInfo;
    Timer timer = new Timer();


    /**
     * Copies channel id, app key and app id from SdkConfig once, on first use of the singleton.
     * createOrder reads them again so later SdkConfig changes reach order requests, while
     * reportPayResult and the web pay methods read SdkConfig into locals.
     */
    public SdkManager() {
        facebookHelper = FacebookHelper.getInstance();
        channelId = SdkConfig.channelId;
        signKey = SdkConfig.appKey;
        appId = SdkConfig.appId;
    }


    /**
     * Returns the shared instance, creating it on the first call, which is also when the
     * constructor reads SdkConfig.
     */
    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }


    /**
     * Must run before the reporting and network methods: it initialises the xUtils HTTP stack that
     * every x.http() call uses, and it sets facebookLogger. All steps run in order inside one try,
     * so an exception in an earlier step, for example non-numeric Adjust meta-data in initAdjust,
     * skips every later step and is only printed.
     */
    public void init(Activity activity) {
        try {
            // The application context is cast to Application, which a normal app context
            // satisfies; all later x.http() posts rely on this initialisation.
            x.Ext.init((Application) activity.getApplicationContext());
            initAdjust(activity);
            initOneSignal(activity);

            facebookHelper.init(activity);

            facebookLogger = AppEventsLogger.newLogger(activity);
            // Reached only when every earlier step succeeded, so the SDK-init event is tracked
            // only after a complete setup.
            EventTracker.getInstance(activity).trackSdkInit();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Starts OneSignal so that notifications arriving in the foreground are shown as system
     * notifications, and the device is unsubscribed when the user turns notifications off.
     */
    private void initOneSignal(final Activity activity) {
        OneSignal.startInit(activity)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    /**
     * Fetches the Firebase instance id asynchronously. On success the push token is handed to
     * Adjust; a failed task returns without retrying.
     */
    private void registerPushToken(final Activity activity) {
        try {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(@NonNull Task<InstanceIdResult> task) {
                            if (!task.isSuccessful()) {
                                return;
                            }

                            // Get new Instance ID token
                            String currentToken = task.getResult().getId();
                            String pushToken = task.getResult().getToken();

                            Adjust.setPushToken(pushToken, activity);

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the Adjust app token, five numeric secret parts and an environment flag from manifest
     * meta-data. It then creates the Adjust session and registers the lifecycle tracker that
     * reports resume and pause for every activity.
     */
    private void initAdjust(Activity activity) {
        String appToken = AppUtils.getMetaData(activity, ObfuscatedStrings.decrypt(""));
        // Long.parseLong throws NumberFormatException when the value is null or not a decimal
        // number. That aborts initAdjust and, through init's catch, the rest of init.
        Long adjSecretId1 = Long.parseLong(AppUtils.getMetaData(activity, ObfuscatedStrings.decrypt("")));
        Long adjSecretId2 = Long.parseLong(AppUtils.getMetaData(activity, ObfuscatedStrings.decrypt("")));
        Long adjSecretId3 = Long.parseLong(AppUtils.getMetaData(activity, ObfuscatedStrings.decrypt("")));
        Long adjSecretId4 = Long.parseLong(AppUtils.getMetaData(activity, ObfuscatedStrings.decrypt("")));
        Long adjSecretId5 = Long.parseLong(AppUtils.getMetaData(activity, ObfuscatedStrings.decrypt("")));

        String adjEnv = AppUtils.getMetaData(activity, ObfuscatedStrings.decrypt(""));
        // Picks one of two environment constants: the first when the meta-data value equals a
        // fixed string, the second otherwise. A null meta-data value throws here.
        String adjEnvironment = adjEnv.equals(ObfuscatedStrings.decrypt("")) ? ObfuscatedStrings.decrypt("") : ObfuscatedStrings.decrypt("");

        AdjustConfig config = new AdjustConfig(activity, appToken, adjEnvironment);
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                String trackerToken = attribution.trackerToken;
                String trackerName = attribution.trackerName;
                String network = attribution.network;
                String campaign = attribution.campaign;
                String adgroup = attribution.adgroup;
                String creative = attribution.creative;
                String clickLabel = attribution.clickLabel;
                String adid = attribution.adid;
            }
        });
        // The secret is applied only when all five parts are non-zero; if any part is 0 the config
        // is built without an app secret. Each comparison unboxes its Long.
        if (adjSecretId1 != 0 && adjSecretId2 != 0 && adjSecretId3 != 0 && adjSecretId4 != 0 && adjSecretId5 != 0)
            config.setAppSecret(adjSecretId1, adjSecretId2, adjSecretId3, adjSecretId4, adjSecretId5);

        config.setUrlStrategy(ObfuscatedStrings.decrypt(""));
        // Verbose Adjust logging is set whichever environment was chosen.
        config.setLogLevel(LogLevel.VERBOSE);


        // Adjust.onCreate consumes the finished config, so every setter above must run before it.
        Adjust.onCreate(config);
        Adjust.setEnabled(true);

        // Each init call registers one more tracker, so after two init calls every resume and
        // pause is forwarded to Adjust twice.
        activity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    /**
     * Kept apart from init so the caller chooses when to request the push token. Any synchronous
     * exception is printed here, and registerPushToken handles the asynchronous result.
     */
    public void startPushRegistration(Activity activity) {
        try {
            registerPushToken(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between the manual login dialog and auto-login with the name and password last
     * stored in PrefsUtil. An empty stored name shows the dialog; otherwise autoLogin runs with
     * the stored pair. Both paths post to the UI thread, and a null or finishing activity returns
     * without calling the listener.
     */
    public void login(final Activity activity, final SDKLoginListener listener) {

        String lastName = (String) PrefsUtil.get(activity, ObfuscatedStrings.decrypt(""), "");
        String lastPassword = (String) PrefsUtil.get(activity, ObfuscatedStrings.decrypt(""), "");
        AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + lastName);

        // TextUtils.isEmpty treats null and "" alike, so a missing stored name also leads to the
        // dialog.
        if (TextUtils.isEmpty(lastName)) {
            if (activity == null || activity.isFinishing())
                return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OverseasLoginDialog.getInstance(activity, listener).show();
                }
            });

        } else {
            AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt(""));
            if (activity == null || activity.isFinishing())
                return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // autoLogin receives the stored name and password that were captured before
                    // the hop to the UI thread.
                    OverseasLoginDialog.getInstance(activity, listener).autoLogin(lastName, lastPassword, listener);

                }
            });

        }

    }


    /**
     * Removes two stored preference entries on the calling thread. On the UI thread it then logs
     * out of Facebook and passes the listener a JSON string with two fields, one of them the
     * integer 1. If building the JSON fails, the error is printed and no callback follows.
     */
    public void logout(final Activity activity, final SDKInterfaceLogoutListener listener) {
        PrefsUtil.remove(activity, ObfuscatedStrings.decrypt(""));
        PrefsUtil.remove(activity, ObfuscatedStrings.decrypt(""));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                facebookHelper.logOut();
                JSONObject out = new JSONObject();
                try {
                    out.put(ObfuscatedStrings.decrypt(""), 1);
                    out.put(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
                    listener.logoutSuccess(out.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Routes activity results: this method handles the pay request code and hands every other code
     * to the Facebook helper. For a paid result it parses the JSON and signature extras, tells the
     * listener of success at once, and then has createOrder post the purchase to the order server.
     * A cancelled or failed result reports failure to the listener and to reportPayResult.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, BaseListener listener) {
        if (requestCode == PayManager.PAY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {

                    String productName = "";
                    String totalPrice = "";


                    // The raw purchase JSON and its signature go into fields so the catch block
                    // below can add them to the error report even when parsing fails partway.
                    payResultJson = data.getStringExtra(ObfuscatedStrings.decrypt(""));
                    payResultSign = data.getStringExtra(ObfuscatedStrings.decrypt(""));

                    JSONObject orderObject = new JSONObject(payResultJson);
                    // The value is discarded, but getString throws JSONException when the key is
                    // absent, so a result without this key takes the error path.
                    orderObject.getString(ObfuscatedStrings.decrypt(""));
                    productName = orderObject.getString(ObfuscatedStrings.decrypt(""));
                    totalPrice = orderObject.getString(ObfuscatedStrings.decrypt(""));
                    String extraInfo = orderObject.getString(ObfuscatedStrings.decrypt(""));

                    AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + extraInfo);

                    // The extra field is itself a JSON string carrying serverId, cp_pay_id, level,
                    // pid and userId. Any missing key throws and leads to the catch block.
                    JSONObject extraJson = new JSONObject(extraInfo);
                    String serverId = extraJson.getString(ObfuscatedStrings.decrypt(""));
                    String cp_pay_id = extraJson.getString(ObfuscatedStrings.decrypt(""));
                    String level = extraJson.getString(ObfuscatedStrings.decrypt(""));
                    String pid = extraJson.getString(ObfuscatedStrings.decrypt(""));
                    String userId = extraJson.getString(ObfuscatedStrings.decrypt(""));
                    payId = UserInfo.getUserinfoInstance().getPayId();
                    // The listener receives code 0 before the order is created. createOrder's
                    // callback then calls the same listener again with the server's outcome.
                    listener.onSuccess(0, ObfuscatedStrings.decrypt(""));
                    // Arguments bind by position: productName fills createOrder's payWay slot and
                    // userId fills its roleId slot. A non-numeric totalPrice makes createOrder's
                    // BigDecimal throw, and that exception lands in the catch below.
                    createOrder(activity, cp_pay_id, serverId, productName, totalPrice, payResultJson, payResultSign, userId, pid, level, listener);
                } catch (Exception e) {
                    // Any failure in this branch, including a null data intent, is reported under
                    // the order id kept in UserInfo. The report carries the exception text plus
                    // whatever payResultJson and payResultSign hold.
                    e.printStackTrace();
                    AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt(""));
                    orderId = UserInfo.getUserinfoInstance().getOrderId();
                    String errorInfo = ObfuscatedStrings.decrypt("") + e.toString()
                            + ObfuscatedStrings.decrypt("") + payResultJson + ObfuscatedStrings.decrypt("") + payResultSign;
                    reportPayResult(activity, orderId, errorInfo);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                listener.onFail(2, ObfuscatedStrings.decrypt(""));
                try {
                    AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt(""));
                    orderId = UserInfo.getUserinfoInstance().getOrderId();
                    String errorInfo = ObfuscatedStrings.decrypt("");
                    reportPayResult(activity, orderId, errorInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                listener.onFail(-1, ObfuscatedStrings.decrypt(""));
                try {
                    AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt(""));
                    orderId = UserInfo.getUserinfoInstance().getOrderId();
                    String errorInfo = ObfuscatedStrings.decrypt("");
                    reportPayResult(activity, orderId, errorInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Every other request code goes to the Facebook helper unchanged.
            if (facebookHelper != null) {
                facebookHelper.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Posts a signed payment-status report to SdkConfig.statUrl. Six values are signed: login
     * name, app id, channel id, order id, timestamp in seconds and reason. The body repeats them
     * and adds the signature and the unsigned app version code. The response is only logged, and
     * the method returns before the network call finishes.
     */
    public void reportPayResult(final Activity activity, String orderId, final String errorReason) {
        final String signKey = SdkConfig.appKey;
        String appId = SdkConfig.appId;
        String channelId = SdkConfig.channelId;
        String logUrl = Constants.LOG_URL;
        String statUrl = SdkConfig.statUrl;
        // Milliseconds are divided down to whole seconds and narrowed to int; for example 5999 ms
        // becomes 5.
        long timeTemp = System.currentTimeMillis() / 1000;
        final int timeStamp = (int) timeTemp;
        final String loginName = (String) PrefsUtil.get(activity, ObfuscatedStrings.decrypt(""), "");
        int versionCode = AppUtils.getVersionCode(activity);
        // These writes refresh the shared fields, and uploadPayRecord later reads its user id from
        // them.
        serverId = UserInfo.getUserinfoInstance().getServerId();
        userId = UserInfo.getUserinfoInstance().getUserId();
        roleId = UserInfo.getUserinfoInstance().getRoleId();

        signParams = new LinkedHashMap<>();
        signParams.put(ObfuscatedStrings.decrypt(""), loginName);
        signParams.put(ObfuscatedStrings.decrypt(""), appId + "");
        signParams.put(ObfuscatedStrings.decrypt(""), channelId);
        signParams.put(ObfuscatedStrings.decrypt(""), orderId);
        signParams.put(ObfuscatedStrings.decrypt(""), timeStamp + "");
        signParams.put(ObfuscatedStrings.decrypt(""), errorReason);

        // Builds the signature text. For entries k1→v1 and k2→v2 the buffer becomes k1, separator,
        // v1, terminator, k2, separator, v2, terminator. The app key is then appended and the
        // whole string is MD5-hashed into hex.
        signKeys = new ArrayList<>();
        for (String key : signParams.keySet()) {
            signKeys.add(key);
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < signKeys.size(); i++) {
            String key = signKeys.get(i);
            buffer.append(key + ObfuscatedStrings.decrypt("") + signParams.get(key) + ObfuscatedStrings.decrypt(""));
        }
        sign = DeviceUtils.md5Hex(buffer.toString() + signKey);
        AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + buffer.toString());
        AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + sign);
        AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + statUrl);

        RequestParams params = new RequestParams(statUrl);
        params.addHeader(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), loginName);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), appId + "");
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), channelId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), orderId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), timeStamp + "");
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), errorReason);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), sign);
        // The version code goes only in the body; it is not part of the signed text.
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), versionCode + "");
        try {
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + result);
                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        // The cast needs the code to arrive as a JSON integer. Any other type, or
                        // a body that is not JSON, throws and is printed, and nothing else
                        // happens.
                        int code = (int) jsonObject.get(ObfuscatedStrings.decrypt(""));
                        String message = jsonObject.optString(ObfuscatedStrings.decrypt(""));
                        AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + code + ObfuscatedStrings.decrypt("") + message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    AppUtils.logDebug(logTag, ex.getMessage());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts a purchase to SdkConfig.orderUrl. Eight values are signed in put order, and the body
     * adds the signature, package name, raw purchase JSON and signature, version code and network
     * type. A response with code 0 and a non-empty message gives the listener onSuccess, and any
     * other code gives onFail. A network error dismisses the loading dialog, shows a toast and
     * passes the whole request to uploadPayRecord.
     */
    public void createOrder(final Activity activity, final String cp_pay_id, final String serverId, final String payWay,
                            final String totalPrice, final String purchaseJson, final String purchaseSignature, final String roleId, final String pid, final String level, final BaseListener listener) {
        channelId = SdkConfig.channelId;
        signKey = SdkConfig.appKey;
        appId = SdkConfig.appId;
        String netType = DeviceNetInfo.getNetworkTypeName(activity);
        int versionCode = AppUtils.getVersionCode(activity);
        createOrderUrl = SdkConfig.orderUrl;
        // Normalises the price to plain decimal text so the signature and the body use the same
        // form; for example "1E+1" becomes "10" and "0.990" stays "0.990". Non-numeric text throws
        // NumberFormatException and null throws NullPointerException, out of createOrder before
        // any request is made.
        final String finalPrice = new BigDecimal(totalPrice).toPlainString();
        signParams = new LinkedHashMap<>();
        signParams.put(ObfuscatedStrings.decrypt(""), roleId);
        signParams.put(ObfuscatedStrings.decrypt(""), appId + "");
        signParams.put(ObfuscatedStrings.decrypt(""), channelId);
        signParams.put(ObfuscatedStrings.decrypt(""), pid);
        signParams.put(ObfuscatedStrings.decrypt(""), level);
        signParams.put(ObfuscatedStrings.decrypt(""), serverId);
        signParams.put(ObfuscatedStrings.decrypt(""), payWay);
        signParams.put(ObfuscatedStrings.decrypt(""), finalPrice);
        signKeys = new ArrayList<>();
        for (String key : signParams.keySet()) {
            signKeys.add(key);
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < signKeys.size(); i++) {
            String key = signKeys.get(i);
            buffer.append(key + ObfuscatedStrings.decrypt("") + signParams.get(key) + ObfuscatedStrings.decrypt(""));
        }
        // Same signing steps as reportPayResult, applied to the eight values above.
        sign = DeviceUtils.md5Hex(buffer.toString() + signKey);

        RequestParams params = new RequestParams(createOrderUrl);
        params.addHeader(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), roleId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), appId + "");
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), channelId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), pid);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), level);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), serverId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), payWay);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), finalPrice);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), sign);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), activity.getPackageName());
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), purchaseJson);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), purchaseSignature);
        // The version code and network type go only in the body; they are outside the signed text.
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), versionCode + "");
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), netType);


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject orderObject = new JSONObject(result);
                    int code = (int) orderObject.get(ObfuscatedStrings.decrypt(""));

                    // With code 0 and an empty message, neither listener method is called. A
                    // response that fails to parse is only printed, which also leaves the listener
                    // uncalled.
                    if (code == 0) {
                        String message = orderObject.optString(ObfuscatedStrings.decrypt(""));
                        AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + code + ObfuscatedStrings.decrypt("") + message);
                        if (!TextUtils.isEmpty(message)) {
                            String levelData = UserInfo.getUserinfoInstance().getRoleLevel();
                            listener.onSuccess(code, message);
                        }
                    } else {
                        listener.onFail(code, ObfuscatedStrings.decrypt(""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AppUtils.logDebug(logTag, ex.getMessage());
                LoadingDialog.dismissLoading();
                ToastUtil.showMessage(activity, R.string.sdk_network_fail2);
                // The error report carries every request value. createOrderUrl, appId, channelId
                // and sign are read from fields when the error arrives, and the exception text
                // fills the error slot.
                uploadPayRecord(activity, createOrderUrl, roleId, appId + "", channelId, pid, level, serverId, payWay, finalPrice, sign, activity.getPackageName(), purchaseJson, purchaseSignature, versionCode + "", ex.toString());

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Opens ShowWebActivity on a URL built from SdkConfig.qrUrl, in the same layout as openWebPay.
     * Everything runs inside a try, so a failure such as a null payInfo is printed rather than
     * thrown.
     */
    public void openWebPayWithExtra(final Activity activity, SdkPayInfo payInfo, String error) {

        try {
            shopId = payInfo.shopId;
            payAmount = payInfo.amount;
            // An empty or null shopId is replaced with a fixed default before it goes into the
            // URL; payAmount is used as given.
            if (TextUtils.isEmpty(shopId)) {
                shopId = ObfuscatedStrings.decrypt("");
            }
            String appId = SdkConfig.appId;
            String channelId = SdkConfig.channelId;
            String deviceId = AppUtils.getDeviceId(activity);
            String lastName = (String) PrefsUtil.get(activity, ObfuscatedStrings.decrypt(""), "");
            String lastPassword = (String) PrefsUtil.get(activity, ObfuscatedStrings.decrypt(""), "");
            // The URL is the base followed by fixed separators alternating with values: stored
            // login name, app id, shop id, amount, channel id, device id and stored password. The
            // values are concatenated without encoding.
            String url = SdkConfig.qrUrl + ObfuscatedStrings.decrypt("") + lastName + ObfuscatedStrings.decrypt("") + appId + ObfuscatedStrings.decrypt("") + shopId + ObfuscatedStrings.decrypt("") + payAmount + ObfuscatedStrings.decrypt("") + channelId + ObfuscatedStrings.decrypt("") + deviceId + ObfuscatedStrings.decrypt("") + lastPassword;
            Intent intent = new Intent(activity, ShowWebActivity.class);
            intent.putExtra(ObfuscatedStrings.decrypt(""), url);
            activity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens ShowWebActivity on a URL built from SdkConfig.noticeUrl in the same layout as
     * openWebPayWithExtra. This method has no try, so a null payInfo or a failed startActivity
     * throws to the caller.
     */
    public void openWebPay(final Activity activity, SdkPayInfo payInfo) {
        shopId = payInfo.shopId;
        payAmount = payInfo.amount;
        if (TextUtils.isEmpty(shopId)) {
            shopId = ObfuscatedStrings.decrypt("");
        }

        String appId = SdkConfig.appId;
        String channelId = SdkConfig.channelId;
        String deviceId = AppUtils.getDeviceId(activity);
        String lastName = (String) PrefsUtil.get(activity, ObfuscatedStrings.decrypt(""), "");
        String lastPassword = (String) PrefsUtil.get(activity, ObfuscatedStrings.decrypt(""), "");
        String url = SdkConfig.noticeUrl + ObfuscatedStrings.decrypt("") + lastName + ObfuscatedStrings.decrypt("") + appId + ObfuscatedStrings.decrypt("") + shopId + ObfuscatedStrings.decrypt("") + payAmount + ObfuscatedStrings.decrypt("") + channelId + ObfuscatedStrings.decrypt("") + deviceId + ObfuscatedStrings.decrypt("") + lastPassword;
        Intent intent = new Intent(activity, ShowWebActivity.class);
        intent.putExtra(ObfuscatedStrings.decrypt(""), url);
        activity.startActivity(intent);

    }


    /**
     * Asks the server at SdkConfig.initUrl for a payment page URL, signing login name, app id,
     * channel id, goods id, goods name, info, price and timestamp. On code 0 the returned URL
     * opens in ShowWebActivity and the loading dialog is dismissed.
     */
    public void requestWebPayUrl(final Activity activity, String goodsId, String goodName, String info, String goodsPrice, String openCode) {
        String channelId = SdkConfig.channelId;
        String signKey = SdkConfig.appKey;
        String appId = SdkConfig.appId;
        final String loginName = (String) PrefsUtil.get(activity, ObfuscatedStrings.decrypt(""), "");

        long timeTemp = System.currentTimeMillis() / 1000;
        int timeStamp = (int) timeTemp;
        // The target URL is kept in the eventUrl field rather than in a local.
        eventUrl = SdkConfig.initUrl;
        signParams = new LinkedHashMap<>();
        signParams.put(ObfuscatedStrings.decrypt(""), loginName);
        signParams.put(ObfuscatedStrings.decrypt(""), appId);
        signParams.put(ObfuscatedStrings.decrypt(""), channelId);
        signParams.put(ObfuscatedStrings.decrypt(""), goodsId);
        signParams.put(ObfuscatedStrings.decrypt(""), goodName);
        signParams.put(ObfuscatedStrings.decrypt(""), info);
        signParams.put(ObfuscatedStrings.decrypt(""), goodsPrice);
        signParams.put(ObfuscatedStrings.decrypt(""), timeStamp + "");


        signKeys = new ArrayList<>();
        for (String key : signParams.keySet()) {
            signKeys.add(key);
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < signKeys.size(); i++) {
            String key = signKeys.get(i);
            buffer.append(key + ObfuscatedStrings.decrypt("") + signParams.get(key) + ObfuscatedStrings.decrypt(""));
        }
        String sign = DeviceUtils.md5Hex(buffer.toString() + signKey);

        RequestParams params = new RequestParams(eventUrl);
        params.addHeader(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), loginName);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), appId + "");
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), channelId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), goodsId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), goodName);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), info);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), goodsPrice);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), timeStamp + "");
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), sign);


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    int code = (int) jsonObject.get(ObfuscatedStrings.decrypt(""));


                    if (code == 0) {
                        String url = (String) jsonObject.get(ObfuscatedStrings.decrypt(""));
                        Intent intent = new Intent(activity, ShowWebActivity.class);
                        intent.putExtra(ObfuscatedStrings.decrypt(""), url);
                        activity.startActivity(intent);
                        LoadingDialog.dismissLoading();
                    } else {
                        String message = (String) jsonObject.get(ObfuscatedStrings.decrypt(""));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + ex.toString());

            }


            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Creates a pay order at SdkConfig.gameUrl. It signs the same eight values as requestWebPayUrl
     * and also sends payCode and the version code unsigned. On code 0 it stores the returned order
     * id in UserInfo, fills the shared WebPayBean with fixed values, and opens ShowWebActivity
     * with the bean as JSON.
     */
    private void createPayOrder(final Activity activity, String goodsId, String goodName, String info, String goodsPrice, String openCode, String payCode) {
        String channelId = SdkConfig.channelId;
        String signKey = SdkConfig.appKey;
        String appId = SdkConfig.appId;

        orderUrl = SdkConfig.gameUrl;
        final String loginName = (String) PrefsUtil.get(activity, ObfuscatedStrings.decrypt(""), "");
        long timeTemp = System.currentTimeMillis() / 1000;
        int timeStamp = (int) timeTemp;
        int versionCode = AppUtils.getVersionCode(activity);
        signParams = new LinkedHashMap<>();
        signParams.put(ObfuscatedStrings.decrypt(""), loginName);
        signParams.put(ObfuscatedStrings.decrypt(""), appId);
        signParams.put(ObfuscatedStrings.decrypt(""), channelId);
        signParams.put(ObfuscatedStrings.decrypt(""), goodsId);
        signParams.put(ObfuscatedStrings.decrypt(""), goodName);
        signParams.put(ObfuscatedStrings.decrypt(""), info);
        signParams.put(ObfuscatedStrings.decrypt(""), goodsPrice);
        signParams.put(ObfuscatedStrings.decrypt(""), timeStamp + "");


        signKeys = new ArrayList<>();
        for (String key : signParams.keySet()) {
            signKeys.add(key);
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < signKeys.size(); i++) {
            String key = signKeys.get(i);
            buffer.append(key + ObfuscatedStrings.decrypt("") + signParams.get(key) + ObfuscatedStrings.decrypt(""));
        }
        String sign = DeviceUtils.md5Hex(buffer.toString() + signKey);

        RequestParams params = new RequestParams(orderUrl);
        params.addHeader(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), loginName);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), appId + "");
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), channelId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), goodsId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), goodName);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), info);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), goodsPrice);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), timeStamp + "");
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), sign);
        // payCode and the version code go only in the body; they are outside the signed text.
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), payCode);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), versionCode + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = (int) jsonObject.get(ObfuscatedStrings.decrypt(""));
                    // The message is read with get and a String cast before the code is checked,
                    // so a response without it throws even when the code is 0.
                    String msg = (String) jsonObject.get(ObfuscatedStrings.decrypt(""));

                    if (code == 0) {

                        JSONObject data = (JSONObject) jsonObject.get(ObfuscatedStrings.decrypt(""));
                        String orderId = data.getString(ObfuscatedStrings.decrypt(""));
                        // onActivityResult's failure paths later read this order id from UserInfo
                        // for reportPayResult.
                        UserInfo.getUserinfoInstance().setOrderId(orderId);
                        LoadingDialog.dismissLoading();
                        // WebPayBean is a shared instance; its fields are overwritten here before
                        // JsonUtils serialises them.
                        WebPayBean webPayBean = WebPayBean.getInstance();
                        webPayBean.ActionUrl = ObfuscatedStrings.decrypt("");
                        webPayBean.pay_memberid = ObfuscatedStrings.decrypt("");
                        webPayBean.pay_orderid = ObfuscatedStrings.decrypt("");
                        webPayBean.pay_applydate = ObfuscatedStrings.decrypt("");
                        webPayBean.pay_bankcode = ObfuscatedStrings.decrypt("");
                        webPayBean.pay_notifyurl = ObfuscatedStrings.decrypt("");
                        webPayBean.pay_callbackurl = ObfuscatedStrings.decrypt("");
                        webPayBean.pay_amount = ObfuscatedStrings.decrypt("");
                        webPayBean.pay_name = ObfuscatedStrings.decrypt("");
                        webPayBean.pay_mobile = ObfuscatedStrings.decrypt("");
                        webPayBean.pay_account = ObfuscatedStrings.decrypt("");
                        webPayBean.pay_email = ObfuscatedStrings.decrypt("");
                        webPayBean.pay_md5sign = ObfuscatedStrings.decrypt("");
                        String bean = JsonUtils.toJson(webPayBean);
                        Intent intent = new Intent(activity, ShowWebActivity.class);
                        intent.putExtra(ObfuscatedStrings.decrypt(""), bean);
                        activity.startActivity(intent);

                    } else {
                        // Only code 100302 shows a toast, the order-creation-failed message; every
                        // other error code passes silently.
                        switch (code) {

                            case 100302:
                                // 下单失败
                                ToastUtil.showMessage(activity, R.string.code100300_creat_order_error);
                                break;

                            default:
                                break;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block dismisses the loading dialog after every response, parsed
                    // or not, so it repeats the dismiss already done in the success branch. A
                    // network error in onError only logs and leaves the dialog showing.
                    LoadingDialog.dismissLoading();
                }

            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + ex.toString());
            }


            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * initAdjust registers this on the application, so it sees every activity. Resume and pause
     * are forwarded to Adjust for session tracking, stops are logged, and the other lifecycle
     * events are ignored.
     */
    private static final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            AppUtils.logDebug(Constants.LOG_TAG, ObfuscatedStrings.decrypt("") + activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outBundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }
    }


    /**
     * Logs a fixed Facebook event and then sends the enter-game event with user, server, level and
     * role. The values come from UpdateInfo's static fields, so they are whatever was last
     * assigned there.
     */
    public void reportEnterGame(Context context, UpdateInfo updateInfo) {
        try {
            facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            String userId = UpdateInfo.uid;
            String serverId = UpdateInfo.serverId;
            String roleId = UpdateInfo.roleId;
            String level = UpdateInfo.level;

            EventTracker.getInstance(context).trackEnterGame(userId, serverId, level, roleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same pattern for registration: the Facebook event comes first, then EventTracker gets user,
     * server and role without a level.
     */
    public void reportRegister(Context context, UpdateInfo updateInfo) {
        try {
            facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            String userId = UpdateInfo.uid;
            String serverId = UpdateInfo.serverId;
            String roleId = UpdateInfo.roleId;

            EventTracker.getInstance(context).trackRegister(userId, serverId, roleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs one fixed Facebook event whatever eventName is, then passes eventName and bodyData
     * unchanged to EventTracker.
     */
    public void reportCustomEvent(Context context, String eventName, String bodyData) {
        try {
            facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            EventTracker.getInstance(context).trackUserEvent(eventName, bodyData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a fixed Facebook event and then the level-first event with user, server and role from
     * the UpdateInfo statics; no level value is passed.
     */
    public void reportLevelFirst(Context context, UpdateInfo updateInfo) {
        try {
            facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            String userId = UpdateInfo.uid;
            String serverId = UpdateInfo.serverId;
            String roleId = UpdateInfo.roleId;
            EventTracker.getInstance(context).trackLevelFirst(userId, serverId, roleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the agreement dialog on the UI thread with the given listener. A null or finishing
     * activity returns without any callback, and any exception is printed.
     */
    public void showAgreementDialog(final Activity activity, final BaseListener listener) {
        try {
            if (activity == null || activity.isFinishing())
                return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AgreementDialog.getInstance(activity, listener).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Along with user, server, level and role, also passes changeNum and actionType from the
     * UpdateInfo statics, in that order.
     */
    public void reportAssetChange(Context context, UpdateInfo updateInfo) {
        try {
            facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            String userId = UpdateInfo.uid;
            String serverId = UpdateInfo.serverId;
            String level = UpdateInfo.level;
            String roleId = UpdateInfo.roleId;
            String changeNum = UpdateInfo.changeNum;
            String actionType = UpdateInfo.actionType;
            EventTracker.getInstance(context).trackAssetChange(userId, serverId, level, roleId, changeNum, actionType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a fixed Facebook event and then the rate-show event with user, server and role from the
     * UpdateInfo statics.
     */
    public void reportRateShow(Context context, UpdateInfo updateInfo) {
        try {
            facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            String userId = UpdateInfo.uid;
            String serverId = UpdateInfo.serverId;
            String roleId = UpdateInfo.roleId;

            EventTracker.getInstance(context).trackRateShow(userId, serverId, roleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a fixed Facebook event and then the VIP event with user, server and role from the
     * UpdateInfo statics.
     */
    public void reportVip5(Context context, UpdateInfo updateInfo) {
        try {
            facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            String userId = UpdateInfo.uid;
            String serverId = UpdateInfo.serverId;
            String roleId = UpdateInfo.roleId;
            EventTracker.getInstance(context).trackVip5(userId, serverId, roleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Logs a fixed Facebook event and then trackAchieveSR with user, server, level and role from
     * the UpdateInfo statics.
     */
    public void reportAchieveSR(Context context, UpdateInfo updateInfo) {
        try {
            facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            String userId = UpdateInfo.uid;
            String serverId = UpdateInfo.serverId;
            String roleId = UpdateInfo.roleId;
            String level = UpdateInfo.level;

            EventTracker.getInstance(context).trackAchieveSR(userId, serverId, level, roleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as reportAchieveSR but sent through trackAchieveMR.
     */
    public void reportAchieveMR(Context context, UpdateInfo updateInfo) {
        try {
            facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            String userId = UpdateInfo.uid;
            String serverId = UpdateInfo.serverId;
            String roleId = UpdateInfo.roleId;
            String level = UpdateInfo.level;
            EventTracker.getInstance(context).trackAchieveMR(userId, serverId, level, roleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as reportAchieveSR but sent through trackAchieveLR.
     */
    public void reportAchieveLR(Context context, UpdateInfo updateInfo) {
        try {
            facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            String userId = UpdateInfo.uid;
            String serverId = UpdateInfo.serverId;
            String roleId = UpdateInfo.roleId;
            String level = UpdateInfo.level;
            EventTracker.getInstance(context).trackAchieveLR(userId, serverId, level, roleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the account dialog directly, without the hop to the UI thread that login uses, so it
     * has to be called on the main thread.
     */
    public void showAccountDialog(Activity activity, SDKLoginListener listener) {
        AccountInfoDialog.getInstance(activity, listener).show();
    }

    /**
     * Sends a revenue event with order id and amount, then a payment event. There is no try and no
     * Facebook call here, so an EventTracker exception reaches the caller.
     */
    public void reportPayment(Context context, UpdateInfo updateInfo) {
        String userId = UpdateInfo.uid;
        String serverId = UpdateInfo.serverId;
        String roleId = UpdateInfo.roleId;
        String level = UpdateInfo.level;
        String orderId = UpdateInfo.orderId;
        String payment = UpdateInfo.amount;

        EventTracker.getInstance(context).trackRevenueEvent(userId, serverId, orderId, level, payment, roleId);
        EventTracker.getInstance(context).trackPayment(userId, serverId, level, roleId);
    }

    /**
     * Only states 1 and 2 are tracked; any other value does nothing.
     */
    public void reportLoadingStart(Context context, int state) {
        if (state == 1) {
            EventTracker.getInstance(context).trackFirstLoadingStart();
        } else if (state == 2) {
            EventTracker.getInstance(context).trackSecondLoadingStart();
        }
    }

    /**
     * Mirrors reportLoadingStart for end events: 1 and 2 are tracked, and other values are
     * ignored.
     */
    public void reportLoadingEnd(Context context, int state) {
        if (state == 1) {
            EventTracker.getInstance(context).trackFirstLoadingEnd();
        } else if (state == 2) {
            EventTracker.getInstance(context).trackSecondLoadingEnd();
        }
    }

    /**
     * Builds a URI from a fixed prefix, the url, and lab and label joined with space-tab and
     * tab-space separators, then starts an activity for it with a fixed action. If no activity
     * handles it, startActivity throws ActivityNotFoundException to the caller.
     */
    public void openUrl(Context context, String url, String lab, String label) {
        Uri uri = Uri.parse(ObfuscatedStrings.decrypt("") + url + " \t" + lab + "\t " + label);
        Intent web = new Intent(ObfuscatedStrings.decrypt(""), uri);
        context.startActivity(web);
    }

    /**
     * Starts an activity with a fixed action and type, passing a file URI for apkFile as an extra.
     * Like openUrl it has no try, so startActivity failures reach the caller.
     */
    public void openFile(Context context, File apkFile) {
        Intent apkIntent = new Intent();
        apkIntent.setAction(ObfuscatedStrings.decrypt(""));
        apkIntent.setType(ObfuscatedStrings.decrypt(""));
        apkIntent.putExtra(ObfuscatedStrings.decrypt(""), Uri.fromFile(apkFile));
        context.startActivity(apkIntent);
    }


    /**
     * Tracks the purchase-by-type event first, then logs at most one of five Facebook events by
     * comparing number against fixed strings. Calling equals on the constant keeps a null type
     * from throwing, and an unmatched type logs nothing to Facebook.
     */
    public void reportGamesNumber(Context context, UpdateInfo updateInfo) {
        try {
            String userId = UpdateInfo.uid;
            String serverId = UpdateInfo.serverId;
            String roleId = UpdateInfo.roleId;
            String type = UpdateInfo.number;
            EventTracker.getInstance(context).trackPurchaseByType(userId, serverId, type, roleId);
            if (ObfuscatedStrings.decrypt("").equals(type)) {
                facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            } else if (ObfuscatedStrings.decrypt("").equals(type)) {
                facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            } else if (ObfuscatedStrings.decrypt("").equals(type)) {
                facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            } else if (ObfuscatedStrings.decrypt("").equals(type)) {
                facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            } else if (ObfuscatedStrings.decrypt("").equals(type)) {
                facebookLogger.logEvent(ObfuscatedStrings.decrypt(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a link and description through the Facebook helper. The share-start event is tracked
     * first, and share-success only on success. In each branch the listener receives shareResult,
     * a fixed string per outcome, whereas shareFile and shareBitmap pass the helper's own string
     * on success and error.
     */
    public void share(final Activity activity, ShareInfo shareInfo, final SDKInterfaceShareListener listener) {
        try {
            String downUrl = ShareInfo.andLink;
            String content = ShareInfo.dsp;
            final String uid = ShareInfo.uid;
            final String serverId = ShareInfo.serverId;
            final String roleId = ShareInfo.roleId;
            final String type = ShareInfo.shareId;
            EventTracker.getInstance(activity).trackShareStart(uid, serverId, roleId, type);
            FacebookHelper.getInstance().shareLink(activity, downUrl, content, new FacebookHelper.ShareListener() {
                @Override
                public void onSuccess(String string) {
                    ToastUtil.showMessage(activity, R.string.sdk_share_success);
                    shareResult = ObfuscatedStrings.decrypt("");
                    listener.shareSuccess(shareResult);
                    EventTracker.getInstance(activity).trackShareSuccess(uid, serverId, roleId, type);
                }

                @Override
                public void onCancel() {
                    ToastUtil.showMessage(activity, R.string.sdk_share_cancel);
                    shareResult = ObfuscatedStrings.decrypt("");
                    listener.shareFail(shareResult);
                }

                @Override
                public void onError(String string) {
                    ToastUtil.showMessage(activity, R.string.sdk_share_fail);
                    shareResult = ObfuscatedStrings.decrypt("");
                    listener.shareFail(shareResult);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shares a local file as a video through Facebook using a file URI. Tracking and toasts match
     * share, but the listener gets the helper's own string on success and error, and shareResult
     * is set without being passed.
     */
    public void shareFile(final Activity activity, ShareInfo shareInfo, File file, final SDKInterfaceShareListener listener) {
        try {
            final String uid = ShareInfo.uid;
            final String serverId = ShareInfo.serverId;
            final String roleId = ShareInfo.roleId;
            final String type = ShareInfo.shareId;
            EventTracker.getInstance(activity).trackShareStart(uid, serverId, roleId, type);

            Uri uri = Uri.fromFile(file);
            FacebookHelper.getInstance().shareVideo(activity, uri, new FacebookHelper.ShareListener() {
                @Override
                public void onSuccess(String string) {
                    EventTracker.getInstance(activity).trackShareSuccess(uid, serverId, roleId, type);
                    ToastUtil.showMessage(activity, R.string.sdk_share_success);
                    shareResult = ObfuscatedStrings.decrypt("");
                    listener.shareSuccess(string);
                }

                @Override
                public void onCancel() {
                    ToastUtil.showMessage(activity, R.string.sdk_share_cancel);
                    shareResult = ObfuscatedStrings.decrypt("");
                    listener.shareFail(shareResult);
                }

                @Override
                public void onError(String string) {
                    ToastUtil.showMessage(activity, R.string.sdk_share_fail);
                    shareResult = ObfuscatedStrings.decrypt("");
                    listener.shareFail(string);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as shareFile, but shares a bitmap through sharePhoto.
     */
    public void shareBitmap(final Activity activity, ShareInfo shareInfo, Bitmap bitmap, final SDKInterfaceShareListener listener) {
        try {
            final String uid = ShareInfo.uid;
            final String serverId = ShareInfo.serverId;
            final String roleId = ShareInfo.roleId;
            final String type = ShareInfo.shareId;
            EventTracker.getInstance(activity).trackShareStart(uid, serverId, roleId, type);
            FacebookHelper.getInstance().sharePhoto(activity, bitmap, new FacebookHelper.ShareListener() {
                @Override
                public void onSuccess(String string) {
                    EventTracker.getInstance(activity).trackShareSuccess(uid, serverId, roleId, type);
                    ToastUtil.showMessage(activity, R.string.sdk_share_success);
                    shareResult = ObfuscatedStrings.decrypt("");
                    listener.shareSuccess(string);
                }

                @Override
                public void onCancel() {
                    ToastUtil.showMessage(activity, R.string.sdk_share_cancel);
                    shareResult = ObfuscatedStrings.decrypt("");
                    listener.shareFail(shareResult);
                }

                @Override
                public void onError(String string) {
                    ToastUtil.showMessage(activity, R.string.sdk_share_fail);
                    shareResult = ObfuscatedStrings.decrypt("");
                    listener.shareFail(string);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats epoch milliseconds with a fixed pattern in the device's default locale. A new
     * SimpleDateFormat is made on each call because that class is not thread-safe.
     */
    public static String formatTime(long timeMillis) {
        Date date = new Date(timeMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ObfuscatedStrings.decrypt(""), Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * Sends a diagnostic record of a failed order request to SdkConfig.errorReportUrl, returning
     * early when that URL is empty. It nests a data object with the request values and a device
     * object with network type and carrier under one top-level object. It posts that JSON beside a
     * label made from a fixed prefix and formatTime of now; the response and errors are ignored.
     */
    public void uploadPayRecord(Context activity, String url, String userId, String appId, String channelId, String goodsId, String goodsLv, String serverId, String payCode, String amount, String sign, String packageName, String purchaseJson, String purchaseSignature, String versionCode, String error) {

        String statsUrl = SdkConfig.errorReportUrl;
        String carrier = DeviceNetInfo.getOperatorInfo(activity);
        String netType = DeviceNetInfo.getNetworkTypeName(activity);
        // Carrier and network type are looked up before this check, so they are fetched even when
        // the report is skipped.
        if (TextUtils.isEmpty(statsUrl))
            return;
        AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + carrier + ObfuscatedStrings.decrypt("") + netType);
        try {
            JSONObject payObj = new JSONObject();
            payObj.put(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
            payObj.put(ObfuscatedStrings.decrypt(""), "");
            payObj.put(ObfuscatedStrings.decrypt(""), url);
            payObj.put(ObfuscatedStrings.decrypt(""), System.currentTimeMillis());
            JSONObject dataObj = new JSONObject();
            dataObj.put(ObfuscatedStrings.decrypt(""), appId);
            dataObj.put(ObfuscatedStrings.decrypt(""), packageName);
            dataObj.put(ObfuscatedStrings.decrypt(""), goodsId);
            // The user id comes from the field set by reportPayResult, and payId, level and logUrl
            // are fields too, so they reflect the latest values stored on the singleton rather
            // than this call's arguments.
            dataObj.put(ObfuscatedStrings.decrypt(""), this.userId);
            dataObj.put(ObfuscatedStrings.decrypt(""), goodsLv);
            dataObj.put(ObfuscatedStrings.decrypt(""), serverId);
            dataObj.put(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
            dataObj.put(ObfuscatedStrings.decrypt(""), logUrl);
            dataObj.put(ObfuscatedStrings.decrypt(""), payCode);
            dataObj.put(ObfuscatedStrings.decrypt(""), payId);
            dataObj.put(ObfuscatedStrings.decrypt(""), level);
            dataObj.put(ObfuscatedStrings.decrypt(""), amount);
            dataObj.put(ObfuscatedStrings.decrypt(""), versionCode);
            dataObj.put(ObfuscatedStrings.decrypt(""), sign);
            dataObj.put(ObfuscatedStrings.decrypt(""), purchaseJson);
            dataObj.put(ObfuscatedStrings.decrypt(""), purchaseSignature);
            dataObj.put(ObfuscatedStrings.decrypt(""), error);

            JSONObject deviceObj = new JSONObject();
            deviceObj.put(ObfuscatedStrings.decrypt(""), netType);
            deviceObj.put(ObfuscatedStrings.decrypt(""), carrier);
            payObj.put(ObfuscatedStrings.decrypt(""), dataObj);
            payObj.put(ObfuscatedStrings.decrypt(""), deviceObj);

            RequestParams params = new RequestParams(statsUrl);
            params.addHeader(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
            params.addBodyParameter(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt("") + formatTime(System.currentTimeMillis()));
            params.addBodyParameter(ObfuscatedStrings.decrypt(""), payObj.toString());

            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (JSONException e) {
            // Only JSONException is caught; a runtime failure while building or posting propagates
            // to the caller, which for createOrder is its error callback.
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the loading dialog on the calling thread, then closes the login dialog on the UI
     * thread unless the activity is null or finishing.
     */
    public void dismissLoginDialog(final Activity activity) {
        LoadingDialog.dismissLoading();
        if (activity == null || activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getInstance gets a null listener here because the dialog is only being
                // dismissed.
                OverseasLoginDialog.getInstance(activity, null).dismiss();
            }
        });
    }
}
