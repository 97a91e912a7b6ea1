/*
 * Drives an email sign-up dialog that walks the user from an image captcha to an emailed
 * verification code and then to account creation. Showing the dialog loads a captcha whose token
 * is kept in picToken. The get-code button sends that token, the typed captcha and the address to
 * the code endpoint, then starts a countdown that locks the button. The register button validates
 * the form and posts a signed request with a hashed password. On success it stores the session in
 * preferences, notifies the SDKLoginListener and closes both this dialog and the login dialog. One
 * shared instance per Activity is handed out by getInstance and cleared again by dismiss.
 */
package com.selroNex.sdk.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.facebook.appevents.AppEventsLogger;
import com.selroNex.sdk.Javabean.SdkLogincallBack;
import com.selroNex.sdk.ObfuscatedStrings;
import com.selroNex.sdk.R;
import com.selroNex.sdk.ShowWebActivity;
import com.selroNex.sdk.analytics.AppUtils;
import com.selroNex.sdk.analytics.Constants;
import com.selroNex.sdk.analytics.DeviceUtils;
import com.selroNex.sdk.analytics.EventTracker;
import com.selroNex.sdk.analytics.InputValidator;
import com.selroNex.sdk.analytics.PrefsUtil;
import com.selroNex.sdk.analytics.ToastUtil;
import com.selroNex.sdk.config.SdkConfig;
import com.selroNex.sdk.listener.SDKLoginListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 用户输入验证码+密码注册账号 类型 email
 */
public class RegisterDialog2 extends Dialog implements View.OnClickListener {
    /**
     * Ordered request parameters, rebuilt by each sendSmsCode and registerAccount call. The
     * LinkedHashMap insertion order fixes the order of pairs in the signed string, so the server
     * must expect exactly this order.
     */
    Map<String, String> paramArrayMap;
    /**
     * Copy of paramArrayMap's keys in insertion order, which the signing loops walk to build the
     * signed string.
     */
    List<String> paramKeyList;
    /**
     * Created in onCreate and used in registerAccount's success callback, so registration requires
     * onCreate to have run first.
     */
    AppEventsLogger logger;
    private final String tag = Constants.LOG_TAG;
    /**
     * Refreshed from AppUtils.getDeviceId on every code or register request rather than cached
     * once.
     */
    String deviceId="";
    /**
     * Recreated in onStart on each show and nulled in dismiss, so every null check on it covers
     * calls made after the dialog closes.
     */
    private VerifyCountDownTimer mDownTimer;
    private ImageView img_password_eyes3,img_password_eyes4;
    /**
     * Tracks whether the password fields currently show plain text, and is toggled by the eye
     * icons in onClick.
     */
    private boolean passwordVisible = false;
    private boolean confirmPasswordVisible = false;
    /**
     * Captcha endpoint read once when the dialog object is constructed.
     */
    private String picCodeUrl = SdkConfig.captchaUrl;
    /**
     * Token returned with the last captcha image, sent with the code request to pair the typed
     * captcha with that image. It stays null until a captcha load succeeds, and each reload
     * replaces it.
     */
    private String picToken;

    /**
     * Shared dialog returned by getInstance, set back to null by dismiss so that the next request
     * builds a fresh dialog.
     */
    private static RegisterDialog2 instance;
    private TextView sdk_get_verification_code;
    private View contentView;
    private EditText userName, sms_code, piccode, userPassword, confirmPassword;
    private LinearLayout center_ll;
    private ImageView img_piccode;
    private Bitmap bitmap;
    CheckBox agreementCheckBox;
    /**
     * Folder under external storage where saveScreenshot writes FILENAME.
     */
    public static final String PATH=Environment.getExternalStorageDirectory()+ File.separator+"账号注册";
    public static final String FILENAME="screenshot.png";
    private Activity mCurrentActivity = null;
    private SDKLoginListener loginListener;

    /**
     * Private, so callers go through getInstance. The style is resolved by name at runtime through
     * DeviceUtils rather than by a generated resource id.
     */
    private RegisterDialog2(Activity activity,SDKLoginListener loginListener){
        super(activity, DeviceUtils.getStyleId(activity,"sdkOverseaDialogStyle"));
        mCurrentActivity=activity;
        this.loginListener = loginListener;
    }

    /**
     * Builds a new dialog when none exists or when the cached one belongs to a different Activity,
     * so a dialog is never shown over a stale Activity. Otherwise the existing dialog, with its
     * typed input and timer, is reused.
     */
    public static RegisterDialog2 getInstance(Activity mActivity,SDKLoginListener loginListener) {
        if (instance == null || instance.mCurrentActivity != mActivity) {
            instance = new RegisterDialog2(mActivity,loginListener);
            instance.setCanceledOnTouchOutside(false);
        }
        // A null listener keeps the previously stored one. A caller can therefore fetch the
        // instance with null, as registerAccount does for the login dialog, without erasing its
        // callback.
        if (loginListener != null) {
            instance.loginListener = loginListener;
        }
        return instance;
    }

    /**
     * Static and overwritten by every onCreate from the asset property, so all instances share the
     * most recent value.
     */
    public  static String baseUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
         logger = AppEventsLogger.newLogger(mCurrentActivity);

        baseUrl= AppUtils.getAssetProperty(mCurrentActivity,"XIYI_URL");

        AppUtils.logDebug(tag,"register onCreate:Pid "
                + android.os.Process.myPid() + " Thread: "
                + android.os.Process.myTid() + " name: "
                + Thread.currentThread().getName() + "  currentactivity: "
                + mCurrentActivity);

        /*** 出示的view */
        contentView = LayoutInflater.from(getContext()).inflate(DeviceUtils.getLayoutId(getContext(), "sdk_userregister_v2"), null);
        // The dialog width dimension is passed for both width and height, so the dialog is laid
        // out square.
        setContentView(contentView,new LinearLayout.LayoutParams(DeviceUtils.getDimension(getContext(),"layout_dialog_width"),
                DeviceUtils.getDimension(getContext(),"layout_dialog_width")));
        // All views are located by tag string, and onClick dispatches on the same strings. A tag
        // renamed in the layout must be renamed in both places.
        userName = contentView.findViewWithTag("sdk_register_name");
        userPassword = contentView.findViewWithTag("sdk_register_pwd");
        confirmPassword=contentView.findViewWithTag("register_confirm_pwd");
        agreementCheckBox=contentView.findViewWithTag("checkbox_xieyi");
        contentView.findViewWithTag("sdk_user_register").setOnClickListener(this);
        contentView.findViewWithTag("text_xieyi").setOnClickListener(this);
        contentView.findViewWithTag("sdk_register_back").setOnClickListener(this);
        contentView.findViewWithTag("sdk_register_back1").setOnClickListener(this);

        sdk_get_verification_code = contentView.findViewWithTag("get_verification_code");
        sdk_get_verification_code.setOnClickListener(this);
        piccode = contentView.findViewWithTag("sdk_pic_code");
        img_piccode = contentView.findViewWithTag("img_pic_code");
        img_piccode.setOnClickListener(this);
        sms_code = contentView.findViewWithTag("sdk_edit_code");

        img_password_eyes3 = contentView.findViewWithTag("img_password_eyes3");
        img_password_eyes3.setOnClickListener(this);
        img_password_eyes4 = contentView.findViewWithTag("img_password_eyes4");
        img_password_eyes4.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        agreementCheckBox.setChecked(true);
        // 59 999 ms with 1 s ticks. The first tick shows 59 rather than 60, because 59999 / 1000 =
        // 59 in integer division.
        mDownTimer = new VerifyCountDownTimer(60000 - 1, 1000);
        if (sdk_get_verification_code != null) {
            sdk_get_verification_code.setText(R.string.sdk_get_verification_code);
            sdk_get_verification_code.setClickable(true);
            sdk_get_verification_code.setEnabled(  true);
        }
        // A fresh captcha is fetched on every show, replacing picToken, so a code request must use
        // the captcha currently on screen.
        loadPicCode();
    }

    @Override
    public void onClick(View v) {

        if (v.getTag().equals("sdk_user_register")) {
            String username = userName.getText().toString().trim();
            String verify_code = sms_code.getText().toString().trim();
            String  userpwd=userPassword.getText().toString();
            boolean isEmail=false;
            if (!TextUtils.isEmpty(username)) {
                isEmail = InputValidator.isValidEmail(username);
            }
            boolean agreement = agreementCheckBox.isChecked();
            boolean checkPwdRule = InputValidator.isValidPassword(userpwd);
            boolean isConfirm = userpwd.equals(confirmPassword.getText().toString());

            // The condition and the messages are ordered differently. Messages are chosen in the
            // order password rule, email, agreement, confirmation, and only the first failing
            // check is reported. A bad email with a bad password reports only the password error.
            if (!isEmail || !checkPwdRule || !agreement || !isConfirm) {
                if (!(checkPwdRule)) {
                    ToastUtil.showMessage(mCurrentActivity, R.string.register_user_pwd_error);
                } else if (!isEmail) {
                    ToastUtil.showMessage(mCurrentActivity, R.string.sdk_text_email_error);
                } else if (!agreement) {
                    ToastUtil.showMessage(mCurrentActivity, R.string.text_user_agreement1_error);
                } else if (!isConfirm) {
                    ToastUtil.showMessage(mCurrentActivity, R.string.text_confirm_password_error);
                }
                return ;
            }
            // The emailed code is checked only after all other fields pass, and no format is
            // enforced beyond being non-empty.
            if (!TextUtils.isEmpty(verify_code)) {
                registerAccount(username, userpwd,verify_code);
            } else {
                ToastUtil.showMessage(mCurrentActivity, R.string.sdk_text_getcode_error);
            }
        } else if (v.getTag().equals("get_verification_code")) {
            String loadingText = mCurrentActivity.getString(R.string.sdk_loading);
            // The loading dialog appears before validation, so each failing branch below must
            // dismiss it itself. On the valid path, sendSmsCode's callbacks dismiss it.
            LoadingDialog.showLoading(mCurrentActivity, loadingText);
            //发送验证码
            String  username = userName.getText().toString().trim();
            String  picCode = piccode.getText().toString().trim();
            boolean isEmail = InputValidator.isValidEmail(username);
            if(isEmail){
                if(!TextUtils.isEmpty(picCode)){
                    sendSmsCode(username, picCode);
                }else{
                    LoadingDialog.dismissLoading();
                    ToastUtil.showMessage(mCurrentActivity, R.string.sdk_pic_verification_code_hint);
                }
            }else{
                LoadingDialog.dismissLoading();
                ToastUtil.showMessage(mCurrentActivity, R.string.sdk_text_email_error);
            }

        } else if (v.getTag().equals("sdk_register_back")) {
            // 返回
            if(mCurrentActivity!=null&&!mCurrentActivity.isFinishing()){
                // Dismissal is posted to the UI thread and skipped when the Activity is finishing.
                // A finishing Activity therefore leaves the dialog and the cached instance as they
                // are.
                mCurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RegisterDialog2.this.dismiss();
                    }
                });
            }
        } else if (v.getTag().equals("sdk_register_back1")) {
            // 返回
            if(mCurrentActivity!=null&&!mCurrentActivity.isFinishing()){
                mCurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RegisterDialog2.this.dismiss();
                    }
                });
            }
        } else if (v.getTag().equals("img_pic_code")) {
            loadPicCode();
        } else if (v.getTag().equals("text_xieyi")) {
            // Opens the agreement page in ShowWebActivity, passing the URL under the extra key
            // "mHomeUrl".
            String url = SdkConfig.agreementUrl;
            Intent intent = new Intent(mCurrentActivity, ShowWebActivity.class);
            intent.putExtra("mHomeUrl", url);
            mCurrentActivity.startActivity(intent);

        }else if(v.getTag().equals("img_password_eyes3")){
            try {
                // HideReturnsTransformationMethod shows the text as typed, and
                // PasswordTransformationMethod masks it. The selected state of the icon mirrors
                // the flag so that the drawable can switch.
                if (!passwordVisible) {
                    img_password_eyes3.setSelected(true);
                    passwordVisible = true;
                    userPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    img_password_eyes3.setSelected(false);
                    passwordVisible = false;
                    userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(v.getTag().equals("img_password_eyes4")){
            try {
                // Same toggle as above, applied to the confirmation field with its own flag so
                // that the two fields switch independently.
                if (!confirmPasswordVisible) {
                    img_password_eyes4.setSelected(true);
                    confirmPasswordVisible = true;
                    confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    img_password_eyes4.setSelected(false);
                    confirmPasswordVisible = false;
                    confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取图片验证码
     */
    private void loadPicCode() {
        // Posts with no body parameters; the endpoint alone decides which captcha is returned.
        RequestParams entity = new RequestParams(picCodeUrl);
        entity.addHeader("Content-Type", "application/x-www-form-urlencoded");
        AppUtils.logDebug(tag, "picCodeUrl===" + picCodeUrl);
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AppUtils.logDebug(tag, ObfuscatedStrings.decrypt("") + result);
                try {
                    JSONObject root = new JSONObject(result);
                    // A non-integer code makes the cast throw, and the catch then swallows it,
                    // leaving the old image and token in place.
                    int code = (Integer) root.get(ObfuscatedStrings.decrypt(""));
                    // Code 0 means a new captcha was issued. Code 400008 shows its own message,
                    // and any other code is silently ignored.
                    if (code == 0) {
                        // The image is decoded at 80×30 to match the small captcha slot.
                        ImageOptions imageOptions = new ImageOptions.Builder().setSize(80, 30).build();
                        JSONObject data = (JSONObject) root.get(ObfuscatedStrings.decrypt(""));
                        picToken = data.getString(ObfuscatedStrings.decrypt(""));
                        String picUrl = data.getString(ObfuscatedStrings.decrypt(""));
                        // The image URL is built by prefixing the relative path returned in data.
                        String url = ObfuscatedStrings.decrypt("")+picUrl;
                        x.image().bind(img_piccode, url, imageOptions);
                    }else if (code == 400008) {
                        ToastUtil.showMessage(mCurrentActivity, R.string.code400008_sdk);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs for every parsed or failed response, which also clears a loading dialog
                    // left by an earlier step.
                    LoadingDialog.dismissLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean result) {
                AppUtils.logDebug(tag, ObfuscatedStrings.decrypt("") + ex.toString());
                LoadingDialog.dismissLoading();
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
     * Requests an emailed verification code for the address, signed the same way as
     * registerAccount. It uses picToken from loadPicCode and starts the countdown only when the
     * server returns code 0.
     */
    private void sendSmsCode(String mail, String code) {
        String url=SdkConfig.registerCodeUrl;
        String channelId =  SdkConfig.channelId;
        String  appId=SdkConfig.appId;
        String  appKey=SdkConfig.appKey;
        deviceId = AppUtils.getDeviceId(mCurrentActivity);
        paramArrayMap = new LinkedHashMap<String, String>();
        paramArrayMap.put("gameId", appId);
        // The address is sent under the key "mobile" with "91" prepended. The signed string and
        // the body must carry the identical value, or the signature will not match.
        paramArrayMap.put("mobile", "91" + mail);
        paramArrayMap.put("token",  picToken);
        paramArrayMap.put("code", code);
        paramArrayMap.put("channel", channelId);
        paramKeyList = new ArrayList<String>();
        // Copies the keys into a list and joins each pair as key=value&, keeping the trailing
        // ampersand.
        for (String key : paramArrayMap.keySet()) {
            paramKeyList.add(key);
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < paramKeyList.size(); i++) {
            String key = paramKeyList.get(i);
            stringBuffer.append(key + "=" + paramArrayMap.get(key) + "&");
        }
        String sign = DeviceUtils.md5Hex(stringBuffer.toString() + appKey);
        AppUtils.logDebug(tag, "stringBuffer:===" + stringBuffer.toString());
        AppUtils.logDebug(tag, "sendCodeUrl:===" + url);
        RequestParams params = new RequestParams(url);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addBodyParameter("gameId", appId);
        params.addBodyParameter("mobile", "91" + mail);
        params.addBodyParameter("channel", channelId);
        params.addBodyParameter("token", picToken);
        params.addBodyParameter("code", code);
        params.addBodyParameter("sign", sign);

            // The callback threads are managed by xUtils; UI calls here depend on ToastUtil and
            // LoadingDialog handling the thread they are called from.
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    AppUtils.logDebug(tag, ObfuscatedStrings.decrypt("") + result);
                    try {
                        JSONObject root = new JSONObject(result);
                        int code = (Integer) root.get(ObfuscatedStrings.decrypt(""));
                        if (code == 0) {
                            ToastUtil.showMessage(mCurrentActivity, R.string.sdk_text_getcode);
                            // Starting the timer only on success leaves the button usable again at
                            // once after any error code.
                            if (mDownTimer != null)
                                mDownTimer.start();
                        }else if (code==100213){
                            ToastUtil.showMessage(mCurrentActivity, R.string.sdk_text_email_error);
                        }else if (code == 100207) {
                            ToastUtil.showMessage(mCurrentActivity, R.string.code100103_sdk_user_dot_exist);
                        }else if (code == 400001) {
                            ToastUtil.showMessage(mCurrentActivity, R.string.code400001_sdk);
                        }else if (code == 400002) {
                            ToastUtil.showMessage(mCurrentActivity, R.string.code400002_sdk);
                        }else if (code == 400004) {
                            ToastUtil.showMessage(mCurrentActivity, R.string.code400004_sdk);
                        }else if (code == 400006) {
                            ToastUtil.showMessage(mCurrentActivity, R.string.code400006_sdk);
                        }else if (code == 400007) {
                            ToastUtil.showMessage(mCurrentActivity, R.string.code400007_sdk);
                        }else if (code == 400009) {
                            ToastUtil.showMessage(mCurrentActivity, R.string.code400009_sdk);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        LoadingDialog.dismissLoading();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean result) {
                    AppUtils.logDebug(tag, ObfuscatedStrings.decrypt("") + ex.toString());
                    LoadingDialog.dismissLoading();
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
     * @param username
     *            手机号
     * @param userpwd
     *            密码
     * @param sms
     *            验证码
     */
    private void registerAccount(String username, String userpwd, String sms) {
        // Creates the account from the validated email, password and emailed code. It signs the
        // core fields, posts them with the attribution ids, and on code 0 persists the session and
        // reports a login through the listener.
        final String userRegister = SdkConfig.registerUrl;
        String channelId = SdkConfig.channelId;
        String appId=SdkConfig.appId;
        final String adid  = Adjust.getAdid();//adjust
        EventTracker.getInstance(mCurrentActivity).trackRegisterStart();
        deviceId = AppUtils.getDeviceId(mCurrentActivity);
        // 密码加密 先进行hmacSha  再进行md5
        String hmacSha = AppUtils.hmacSha(userpwd, Constants.PASSWORD_HMAC_KEY);
        String md5 = AppUtils.md5(hmacSha);
        paramArrayMap = new LinkedHashMap<String, String>();
        paramArrayMap.put("gameId", appId);
        paramArrayMap.put("channel", channelId);
        paramArrayMap.put("deviceId", deviceId);
        paramArrayMap.put("mobile", "91" + username);
        paramArrayMap.put("password",md5);
        paramArrayMap.put("sms", sms);
        paramKeyList = new ArrayList<String>();
        for (String key : paramArrayMap.keySet()) {
            paramKeyList.add(key);
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < paramKeyList.size(); i++) {
            String key = paramKeyList.get(i);
            stringBuffer.append(key + "=" + paramArrayMap.get(key) + "&");
        }
        // The sign covers gameId, channel, deviceId, mobile, password and sms in that order. adid
        // and gps_adid are sent unsigned.
        String md5Hex = DeviceUtils.md5Hex(stringBuffer.toString() + SdkConfig.appKey);
        RequestParams params = new RequestParams(userRegister);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addBodyParameter("mobile", "91" + username);
        params.addBodyParameter("password", md5);// 密码加密 先进行hmacSha  再进行md5
        params.addBodyParameter("gameId", appId);
        params.addBodyParameter("channel", channelId);
        params.addBodyParameter("deviceId", deviceId);
        params.addBodyParameter("sms", sms);
        params.addBodyParameter("sign", md5Hex);
        // Adjust's advertising id is read when registration starts and may be null if Adjust has
        // not produced one yet.
        params.addBodyParameter("adid", adid);//adjust
        params.addBodyParameter("gps_adid", SdkConfig.adId);
        //登录事件统计
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Logged as soon as any response arrives, before the result code is checked, so
                // error responses are counted too.
                logger.logEvent("login");
                try {
                    JSONObject root = new JSONObject(result);
                    // This response uses literal keys, unlike the captcha and code requests.
                    int code = (Integer) root.get("code");
                    if (code == 0) {
                        JSONObject data = (JSONObject) root.get("data");
                        // getString throws on any absent field, so a code-0 response missing one
                        // of these keys falls into the catch and shows the network-failure
                        // message.
                        String fbBind = data.getString("fbBind");
                        String mUid = data.getString("uid");
                        String mUserName = data.getString("username");
                        String mMobile = data.getString("mobile");
                        String mToken = data.getString("token");
                        String mGameSign=data.getString("gameSign");
                        String loginTime=data.getString("loginTime");
                        String publicFans=data.getString("publicFans");
                        String publicEmail=data.getString("publicEmail");
                        PrefsUtil.put(mCurrentActivity, "publicFans", publicFans);
                        PrefsUtil.put(mCurrentActivity, "publicEmail", publicEmail);

                        EventTracker.getInstance(mCurrentActivity).trackUserEvent(mUid, "4");
                        PrefsUtil.put(mCurrentActivity, "userName", mUserName);
                        PrefsUtil.put(mCurrentActivity, "loginToken", mToken);
                        PrefsUtil.put(mCurrentActivity, "loginUid", mUid);
                        PrefsUtil.put(mCurrentActivity, "fbBind", fbBind);
                        PrefsUtil.put(mCurrentActivity, "email", mMobile);
                        // Records that the session came from email registration, and stores the
                        // returned account name under "email".
                        PrefsUtil.put(mCurrentActivity, "loginMethod", "emailMethod");//注册
                        SdkLogincallBack instance = new SdkLogincallBack();
                        //登录回调值
                        instance.uid = mUid;
                        instance.username = mUserName;
                        instance.gameSign=mGameSign;
                        instance.loginTime=loginTime;
                        instance.fbImageUrl="";
                        instance.fbName="";
                        // Reports success with type 1. fbImageUrl and fbName are set empty because
                        // this path has no Facebook profile.
                        loginListener.onSuccess(1,instance);
                        if(mCurrentActivity != null && !mCurrentActivity.isFinishing()){
                            mCurrentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    RegisterDialog2.this.dismiss();
                                    // Fetching with a null listener keeps the login dialog's
                                    // stored callback while closing it, so the user returns
                                    // straight to the game.
                                    OverseasLoginDialog.getInstance(mCurrentActivity,null).dismiss();
                                }
                            });
                        }

                        // Stops the countdown so that it no longer updates a closed dialog.
                        if (mDownTimer != null)
                            mDownTimer.cancel();

                    } else if (code == 400003) {
                        ToastUtil.showMessage(mCurrentActivity, R.string.code400003_sdk);
                    } else if (code == 400006) {
                        ToastUtil.showMessage(mCurrentActivity, R.string.code400006_sdk);
                    } else if (code == 100214) {
                        ToastUtil.showMessage(mCurrentActivity, R.string.code100214_user_name_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showMessage(mCurrentActivity, R.string.sdk_network_fail);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the other requests, this one shows no loading dialog, so there is nothing
                // to dismiss here.
                ToastUtil.showMessage(mCurrentActivity, R.string.sdk_network_fail);

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Locks the get-code button while counting down and unlocks it when time runs out. It reaches
     * the outer dialog's button field directly.
     */
    class VerifyCountDownTimer extends CountDownTimer {

        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label and re-enables the button so that a new code can be
            // requested.
            if (sdk_get_verification_code != null) {
                sdk_get_verification_code.setText(R.string.sdk_get_verification_code);
                sdk_get_verification_code.setClickable(true);
                sdk_get_verification_code.setEnabled(  true);
            }
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (sdk_get_verification_code != null) {
                sdk_get_verification_code.setClickable(false);
                sdk_get_verification_code.setEnabled( false);
                // Shows the whole seconds left followed by a suffix, for example 30500 ms gives
                // 30.
                sdk_get_verification_code.setText(millisUntilFinished / 1000 + ObfuscatedStrings.decrypt(""));
                sdk_get_verification_code.setGravity(Gravity.CENTER);
            }
        }
    }
    /**
     * Captures the dialog's decor view, crops it from the top-left to center_ll's size, and writes
     * it as a PNG to PATH/FILENAME. It then adds the image to MediaStore and broadcasts a scan so
     * that gallery apps pick it up. The local contentView shadows the field and holds the decor
     * view.
     */
    private void saveScreenshot() {
        /*
         * 获取截屏
         */
        View contentView = this.getWindow().getDecorView();
        contentView.setDrawingCacheEnabled(true);
        contentView.buildDrawingCache();
        Bitmap drawingCache = contentView.getDrawingCache();
        if(drawingCache!=null){
            try{
                // The source and destination rectangles are equal, so the top-left region is
                // copied unscaled.
                bitmap = Bitmap.createBitmap(center_ll.getWidth(),center_ll.getHeight() , Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                Rect rect = new Rect(0, 0, center_ll.getWidth(), center_ll.getHeight());
                Rect rect1 = new Rect(0, 0, center_ll.getWidth(), center_ll.getHeight());
                canvas.drawBitmap(drawingCache, rect, rect1, paint);
                File file = new File(PATH);
                // mkdir creates only the last folder, so this relies on the external storage root
                // already existing.
                if (!file.exists()) {
                    file.mkdir();
                }
                File pictureFile = new File(file, FILENAME);
                try {
                    // Any earlier screenshot is replaced, and only one file with this name is
                    // kept.
                    if (pictureFile.exists())
                        pictureFile.delete();
                    pictureFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                FileOutputStream ostream = new FileOutputStream(pictureFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                ostream.flush();
                ostream.close();
                // Registers the saved file with MediaStore under the same display name, in
                // addition to the scan broadcast below.
                MediaStore.Images.Media.insertImage(
                        mCurrentActivity.getContentResolver(),
                        pictureFile.getAbsolutePath(),
                        FILENAME, null);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(pictureFile));
                mCurrentActivity.sendBroadcast(intent);
            }catch(Exception e){
                e.printStackTrace();
            }
        }


    }

    @Override
    public void dismiss() {
        try{
            if(mCurrentActivity!=null&&!mCurrentActivity.isFinishing()){
                // Clearing instance is posted rather than done directly, so it happens after the
                // current UI-thread work. It is skipped when the Activity is finishing.
                mCurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(instance!=null){
                            instance = null;
                        }
                    }
                });
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // The base dismissal runs before the timer is cancelled. A tick landing in between updates
        // only the view of a dialog that is closing.
        super.dismiss();

        // The timer is nulled after cancelling; onStart builds a new one if the dialog is shown
        // again.
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer = null;
        }

    }
}
