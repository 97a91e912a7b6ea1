package com.selroNex.sdk.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selroNex.sdk.ObfuscatedStrings;
import com.selroNex.sdk.R;
import com.selroNex.sdk.analytics.AppUtils;
import com.selroNex.sdk.analytics.Constants;
import com.selroNex.sdk.analytics.DeviceUtils;
import com.selroNex.sdk.analytics.InputValidator;
import com.selroNex.sdk.analytics.ToastUtil;
import com.selroNex.sdk.config.SdkConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class RegisterDialog extends KeyboardDismissDialog implements View.OnClickListener{

    private final String logTag = Constants.LOG_TAG;
    private Context appContext=null;
    private Activity activity=null;
    private EditText emailInput;
    private ImageView captchaImage;
    private EditText captchaInput;
    private ImageView hintIcon;
    private TextView hintView;
    private EditText nameInput;
    private EditText passwordInput;
    private EditText confirmInput;
    private Button submitButton;
    private ImageView passwordToggle;
    private ImageView confirmToggle;
    private boolean passwordVisible=false;
    private boolean confirmVisible=false;
    private EditText codeInput;
    private TextView getCodeButton;
    private ResendTimer resendTimer;
    private String captchaUrl = SdkConfig.captchaUrl;
    private String captchaId;//图形验证码id
    private String sessionToken;
    String deviceId="";
    Map<String, String> formParams;
    List<String> paramKeys;
    public RegisterDialog(Activity context) {
        super(context, DeviceUtils.getStyleId(context, ObfuscatedStrings.decrypt("")));
        appContext = context.getApplicationContext();
        activity = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(DeviceUtils.getLayoutId(getContext(),ObfuscatedStrings.decrypt("")), null);
        setContentView(view, new LinearLayout.LayoutParams(DeviceUtils.getDimension(getContext(),ObfuscatedStrings.decrypt("")), DeviceUtils.getDimension(getContext(),ObfuscatedStrings.decrypt(""))));
        emailInput=view.findViewWithTag(ObfuscatedStrings.decrypt(""));
        passwordInput=view.findViewWithTag(ObfuscatedStrings.decrypt(""));
        confirmInput=view.findViewWithTag(ObfuscatedStrings.decrypt(""));
        //密码显示、隐藏
        passwordToggle=view.findViewWithTag(ObfuscatedStrings.decrypt(""));
        passwordToggle.setOnClickListener(this);
        confirmToggle=view.findViewWithTag(ObfuscatedStrings.decrypt(""));
        confirmToggle.setOnClickListener(this);
        codeInput=view.findViewWithTag(ObfuscatedStrings.decrypt(""));
        ImageView close=view.findViewWithTag(ObfuscatedStrings.decrypt(""));
        close.setOnClickListener(this);
        View back=view.findViewWithTag(ObfuscatedStrings.decrypt(""));
        back.setOnClickListener(this);
        captchaInput=view.findViewWithTag(ObfuscatedStrings.decrypt(""));
        captchaImage=view.findViewWithTag(ObfuscatedStrings.decrypt(""));
        captchaImage.setOnClickListener(this);
        getCodeButton=view.findViewWithTag(ObfuscatedStrings.decrypt(""));
        getCodeButton.setOnClickListener(this);
        submitButton=view.findViewWithTag(ObfuscatedStrings.decrypt(""));
        submitButton.setOnClickListener(this);
    }
    @Override
    protected void onStart() {
        super.onStart();
        resendTimer = new ResendTimer(59999, 1000);
        if(getCodeButton!=null) {
            getCodeButton.setText(R.string.sdk_get_verification_code);
            getCodeButton.setClickable(true);
            getCodeButton.setEnabled(true);
        }
        loadCaptcha();
    }
    @Override
    public void onClick(View v) {
        if(v.getTag().equals(ObfuscatedStrings.decrypt(""))) {
            String message = activity.getString(R.string.sdk_loading);
            LoadingDialog.showLoading(activity, message);
            String username = emailInput.getText().toString();
            String captcha = captchaInput.getText().toString().trim();
            if (InputValidator.isValidEmail(username)) {
                if (!TextUtils.isEmpty(captcha)) {
                    sendVerifyCode(username, captcha);
                } else {
                    LoadingDialog.dismissLoading();
                    ToastUtil.showMessage(activity, R.string.sdk_pic_verification_code_hint);
                }
            } else {
                LoadingDialog.dismissLoading();
                ToastUtil.showMessage(appContext, R.string.sdk_text_email_error);
            }
        }
        else if(v.getTag().equals(ObfuscatedStrings.decrypt(""))) {//X关闭
            dismiss();
        }
        else if(v.getTag().equals(ObfuscatedStrings.decrypt(""))) {//返回
            dismiss();
        }
        else if(v.getTag().equals(ObfuscatedStrings.decrypt(""))) {//验证码
            loadCaptcha();
        }
        else if(v.getTag().equals(ObfuscatedStrings.decrypt(""))) {//密码 显示、隐藏
            try {
                if(!passwordVisible){
                    passwordToggle.setSelected(true);
                    passwordVisible=true;
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                }
                else {
                    passwordToggle.setSelected(false);
                    passwordVisible=false;
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(v.getTag().equals(ObfuscatedStrings.decrypt(""))) {//confirm 显示、隐藏
            try {
                if(!confirmVisible){
                    confirmToggle.setSelected(true);
                    confirmVisible=true;
                    confirmInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                }
                else {
                    confirmToggle.setSelected(false);
                    confirmVisible=false;
                    confirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
            } catch (Exception e) {  e.printStackTrace(); }
        }
        else if(v.getTag().equals(ObfuscatedStrings.decrypt(""))) {
            String username = emailInput.getText().toString();
            String code = codeInput.getText().toString();
            String password = passwordInput.getText().toString();
            String confirm = confirmInput.getText().toString();
            boolean isValidPassword = InputValidator.isValidPassword(password);
            boolean isConfirm = false;
            if(!TextUtils.isEmpty(password)) {
                isConfirm = password.equals(confirm);
            }
            boolean isValidEmail = InputValidator.isValidEmail(username);
            if (isValidEmail && isValidPassword && isConfirm && !TextUtils.isEmpty(code) && code.length() >= 4) {
                resetPassword(username,code,password);
            } else if (!isValidEmail) {
                ToastUtil.showMessage(appContext, R.string.sdk_text_email_error);
            } else  if (TextUtils.isEmpty(code) || code.length() < 4) {
                ToastUtil.showMessage(appContext, R.string.sdk_text_getcode_error);
            } else  if (!isValidPassword) {
                ToastUtil.showMessage(activity, R.string.register_user_pwd_error);
            } else  if (!isConfirm) {
                ToastUtil.showMessage(activity, R.string.text_confirm_password_error);
            }
        }
    }
    //图形验证码
    private void loadCaptcha() {
        RequestParams headerParams = new RequestParams(captchaUrl);
        headerParams.addHeader(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + captchaUrl);
        x.http().post(headerParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + result);
                try {
                    final JSONObject jSONObject = new JSONObject(result);
                    int code = (int) jSONObject.get(ObfuscatedStrings.decrypt(""));
                    if (code == 0) {
                        ImageOptions.Builder builder = new ImageOptions.Builder().setSize(80, 30);
                        JSONObject dataObject = (JSONObject) jSONObject.get(ObfuscatedStrings.decrypt(""));
                        captchaId = dataObject.getString(ObfuscatedStrings.decrypt(""));
                        String picStrUrl = dataObject.getString(ObfuscatedStrings.decrypt(""));
                        final String imageURL = ObfuscatedStrings.decrypt("") + picStrUrl;
                        x.image().bind(captchaImage, imageURL, builder.build());
                    } else if(code==400008){
                        ToastUtil.showMessage(activity, R.string.code400008_sdk);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    LoadingDialog.dismissLoading();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + ex.toString());
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //发送验证码
    private void sendVerifyCode(String username,String captcha) {
        String channelId = SdkConfig.channelId;
        String appId = SdkConfig.appId;
        String appKey = SdkConfig.appKey;
        String sendCodeUrl = SdkConfig.resetCodeUrl;
        deviceId = AppUtils.getDeviceId(activity);
        formParams = new LinkedHashMap<String,String>();
        formParams.put(ObfuscatedStrings.decrypt(""), appId);
        formParams.put(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt("") + username);
        formParams.put(ObfuscatedStrings.decrypt(""), captchaId);
        formParams.put(ObfuscatedStrings.decrypt(""), captcha);
        formParams.put(ObfuscatedStrings.decrypt(""), channelId);
        paramKeys=new ArrayList<String>();
        Set<String> _paramKeysSet = formParams.keySet();
        for (String k : _paramKeysSet) {
            paramKeys.add(k);
        }
        StringBuffer _stringBuffer=new StringBuffer();
        for(int i=0;i<paramKeys.size();i++){
            String key = paramKeys.get(i);
            String value = formParams.get(key);
            _stringBuffer.append(key+ObfuscatedStrings.decrypt("")+value+ObfuscatedStrings.decrypt(""));
        }
        final String md5 = DeviceUtils.md5Hex(_stringBuffer.toString()+appKey);
        AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("")+_stringBuffer.toString());
        AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("")+sendCodeUrl);
        RequestParams headerParams = new RequestParams(sendCodeUrl);
        headerParams.addHeader(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        headerParams.addBodyParameter(ObfuscatedStrings.decrypt(""), appId);
        headerParams.addBodyParameter(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt("") + username);
        headerParams.addBodyParameter(ObfuscatedStrings.decrypt(""), channelId);
        headerParams.addBodyParameter(ObfuscatedStrings.decrypt(""), captchaId);
        headerParams.addBodyParameter(ObfuscatedStrings.decrypt(""), captcha);
        headerParams.addBodyParameter(ObfuscatedStrings.decrypt(""), md5);
        x.http().post(headerParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + result);
                try {
                    JSONObject jSONObject = new JSONObject(result);
                    int code = (int) jSONObject.get(ObfuscatedStrings.decrypt(""));
                    if (code == 0) {
                        ToastUtil.showMessage(appContext, R.string.sdk_text_getcode);
                        if(resendTimer!=null)
                            resendTimer.start();
                    } else if(code==100213){
                        ToastUtil.showMessage(appContext, R.string.sdk_text_email_error);
                    } else if(code==100207){
                        ToastUtil.showMessage(appContext, R.string.code100103_sdk_user_dot_exist);
                    } else if(code==400001){
                        ToastUtil.showMessage(appContext, R.string.code400001_sdk);
                    }  else if(code==400002){
                        ToastUtil.showMessage(appContext, R.string.code400002_sdk);
                    }  else if(code==400004){
                        ToastUtil.showMessage(activity, R.string.code400004_sdk);
                    }  else if(code==400007){
                        ToastUtil.showMessage(activity, R.string.code400007_sdk);
                    }  else if(code==400009){
                        ToastUtil.showMessage(activity, R.string.code400009_sdk);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    LoadingDialog.dismissLoading();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + ex.toString());
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }
    private void resetPassword(String username,String code,String password) {
        String channelId = SdkConfig.channelId;
        String appId = SdkConfig.appId;
        String appKey = SdkConfig.appKey;
        String resetPasswordUrl = SdkConfig.resetPasswordUrl;
        deviceId = AppUtils.getDeviceId(activity);
        String tempPwd = AppUtils.md5(AppUtils.hmacSha(password, Constants.PASSWORD_SECRET));
        formParams = new LinkedHashMap<String,String>();
        formParams.put(ObfuscatedStrings.decrypt(""), appId);
        formParams.put(ObfuscatedStrings.decrypt(""), channelId);
        formParams.put(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt("") + username);
        formParams.put(ObfuscatedStrings.decrypt(""), tempPwd);
        formParams.put(ObfuscatedStrings.decrypt(""), code);
        paramKeys=new ArrayList<String>();
        Set<String> _paramKeysSet = formParams.keySet();
        for (String k : _paramKeysSet) {
            paramKeys.add(k);
        }
        StringBuffer _stringBuffer=new StringBuffer();
        for(int i=0;i<paramKeys.size();i++){
            String key = paramKeys.get(i);
            String value = formParams.get(key);
            _stringBuffer.append(key+ObfuscatedStrings.decrypt("")+value+ObfuscatedStrings.decrypt(""));
        }
        final String md5 = DeviceUtils.md5Hex(_stringBuffer.toString()+appKey);
        AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("")+resetPasswordUrl);
        RequestParams headerParams = new RequestParams(resetPasswordUrl);
        headerParams.addHeader(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        headerParams.addBodyParameter(ObfuscatedStrings.decrypt(""), appId);
        headerParams.addBodyParameter(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt("") + username);
        headerParams.addBodyParameter(ObfuscatedStrings.decrypt(""), channelId);
        headerParams.addBodyParameter(ObfuscatedStrings.decrypt(""), code);
        headerParams.addBodyParameter(ObfuscatedStrings.decrypt(""), tempPwd);
        headerParams.addBodyParameter(ObfuscatedStrings.decrypt(""), md5);

        x.http().post(headerParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("")+result);
                try {
                    final JSONObject jSONObject = new JSONObject(result);
                    int code = (int) jSONObject.get(ObfuscatedStrings.decrypt(""));
                    if (code == 0) {
                        ToastUtil.showMessage(appContext, R.string.sdk_update_success);
                        if(resendTimer!=null)resendTimer.cancel();
                        dismiss();
                    } else if(code==400001){
                        ToastUtil.showMessage(appContext, R.string.code400001_sdk);
                    } else if(code==100207){
                        ToastUtil.showMessage(appContext, R.string.code100103_sdk_user_dot_exist);
                    } else if(code==400003){
                        ToastUtil.showMessage(appContext, R.string.code400003_sdk);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    LoadingDialog.dismissLoading();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("")+ex.toString());
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    @Override
    public void dismiss() {
        super.dismiss();
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }
    class ResendTimer extends CountDownTimer {
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if(getCodeButton!=null) {
                getCodeButton.setText(R.string.sdk_get_verification_code);
                getCodeButton.setClickable(true);
                getCodeButton.setEnabled(true);
            }
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(getCodeButton!=null) {
                getCodeButton.setClickable(false);
                getCodeButton.setEnabled(false);
                getCodeButton.setText((millisUntilFinished / 1000)+ ObfuscatedStrings.decrypt(""));
                getCodeButton.setGravity(Gravity.CENTER);
            }
        }
    }
}
