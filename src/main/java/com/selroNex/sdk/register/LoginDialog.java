package com.selroNex.sdk.register;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adjust.sdk.Adjust;
import com.facebook.appevents.AppEventsLogger;
import com.selroNex.sdk.Javabean.SdkLogincallBack;
import com.selroNex.sdk.ObfuscatedStrings;
import com.selroNex.sdk.analytics.AppUtils;
import com.selroNex.sdk.analytics.Constants;
import com.selroNex.sdk.analytics.DeviceUtils;
import com.selroNex.sdk.analytics.EventTracker;
import com.selroNex.sdk.analytics.PrefsUtil;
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
 *登录对话框
 */
public class LoginDialog extends Dialog implements View.OnClickListener {
	private static LoginDialog sInstance = null; // 单例模式

	private Activity activity = null;

	WebView webView = null;
	RelativeLayout rootLayout = null;
	
	private final String logTag = Constants.LOG_TAG;
	String facebookLoginUrl = SdkConfig.facebookLoginUrl;
	String appKey = "";
	String loginName = "";
	String loginPwd = "";
	String deviceId = "";
	String autoLoginUrl = SdkConfig.autoLoginUrl;
	String platformLoginUrl = SdkConfig.platformLoginUrl;
	String facebookBindUrl = SdkConfig.facebookBindUrl;
	String guestLoginUrl = SdkConfig.guestLoginUrl;
	String avt = "";
	
	private View contentView;
	private Button loginButton;
	private FacebookHelper facebookHelper = FacebookHelper.getInstance();
	AppEventsLogger eventLogger;
	private LoginDialog(Activity activity, SDKLoginListener loginListener) {
		super(activity,
				DeviceUtils.getStyleId(activity,
						ObfuscatedStrings.decrypt("")));
		
		this.activity = activity;
		this.loginListener = loginListener;
		 eventLogger = AppEventsLogger.newLogger(this.activity);
	}
	
	public static LoginDialog getInstance(Activity activity,
			SDKLoginListener loginListener) {
		if (sInstance == null || sInstance.activity != activity) {
			sInstance = new LoginDialog(activity, loginListener);
			sInstance.setCanceledOnTouchOutside(false);
			sInstance.setCancelable(false);
		}
		if (loginListener != null) {
			sInstance.loginListener = loginListener;
		}
		return sInstance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		contentView = LayoutInflater.from(getContext()).inflate(
				DeviceUtils.getLayoutId(getContext(),
						ObfuscatedStrings.decrypt("")), null);
		setContentView(
				contentView,
				new LinearLayout.LayoutParams(DeviceUtils.getDimension(getContext(),
						ObfuscatedStrings.decrypt("")),
						DeviceUtils.getDimension(getContext(),
								ObfuscatedStrings.decrypt(""))));

		adid = Adjust.getAdid();
		contentView.findViewWithTag(
				ObfuscatedStrings.decrypt(""))
				.setOnClickListener(this);
		contentView.findViewWithTag(
				ObfuscatedStrings.decrypt(""))
				.setOnClickListener(this);
		loginButton = contentView.findViewWithTag(ObfuscatedStrings
				.decrypt("Eh4eLQdZW11aDhUeLQ1XX1FW"));
		loginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getTag().equals(
				ObfuscatedStrings.decrypt(""))) {

		} else if (v.getTag().equals(
				ObfuscatedStrings.decrypt(""))) {
			login();
		} else if (v.getTag().equals(
				ObfuscatedStrings.decrypt(""))) {
			if (activity != null && !activity.isFinishing()) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						OverseasLoginDialog.getInstance(activity, loginListener).show(); 
					}
				});
			}
		}

	}
	private SDKLoginListener loginListener;
	String savedUserName = "";
	String savedPassword = "";
	String channelId = SdkConfig.channelId;
	String gameId = SdkConfig.appId;
	String appSecret = SdkConfig.appKey;
	Map<String, String> loginParams;
	List<String> paramKeys; 
	private String adid;
	private String userAccount;
	private String userPassword;


	public  void resetState(){
		
	}
	
	public void login() {
		EventTracker.getInstance(activity).trackGuestLoginStart();
		adid = Adjust.getAdid();

		savedUserName = (String)PrefsUtil.get(activity, ObfuscatedStrings.decrypt(""), "");
		deviceId = AppUtils.getDeviceId(activity);
		loginParams = new LinkedHashMap<String, String>();
		loginParams.put(ObfuscatedStrings.decrypt(""), gameId);
		loginParams.put(ObfuscatedStrings.decrypt(""), channelId);
		loginParams.put(ObfuscatedStrings.decrypt(""), deviceId);
		paramKeys = new ArrayList<String>();
		for (String key : loginParams.keySet()) {
			paramKeys.add(key);
		}

		// 参数按顺序拼接 后面补上密钥再做摘要
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < paramKeys.size(); i++) {
			String key = paramKeys.get(i);
			String value = loginParams.get(key);
			sb.append(key + ObfuscatedStrings.decrypt("") + value
					+ ObfuscatedStrings.decrypt(""));
		}

		String token = DeviceUtils.md5Hex(sb.toString() + appSecret);
		AppUtils.logDebug(logTag,
				ObfuscatedStrings.decrypt("") + sb.toString());
		AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + guestLoginUrl);

		RequestParams rp = new RequestParams(guestLoginUrl);
		rp.addHeader(ObfuscatedStrings.decrypt(""),
				ObfuscatedStrings
						.decrypt("AAoFHghbWUxRDhRaCkxPT08VBxUHH0xNSlRdDxkaFgRc"));
		rp.addBodyParameter(ObfuscatedStrings.decrypt(""), gameId);

		rp.addBodyParameter(ObfuscatedStrings.decrypt(""), channelId);
		rp.addBodyParameter(ObfuscatedStrings.decrypt(""), deviceId);
		rp.addBodyParameter(ObfuscatedStrings.decrypt(""), token);
		rp.addBodyParameter(ObfuscatedStrings.decrypt(""), adid);
		rp.addBodyParameter(ObfuscatedStrings.decrypt(""),SdkConfig.adId);

		x.http().post(rp, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cancelledException) {
			}
			@Override
			public void onError(Throwable loginThrowable, boolean isOnCallback) {
				AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("")
						+ loginThrowable.toString());
				loginListener.onFail(-1, loginThrowable.toString());
			}
			@Override
			public void onFinished() {
			}
			@Override
			public void onSuccess(String result) {
				AppUtils.logDebug(logTag, ObfuscatedStrings.decrypt("") + result);
				eventLogger.logEvent(ObfuscatedStrings.decrypt(""));
				try {
					JSONObject obj = new JSONObject(result);
					int state = (Integer) obj.get(ObfuscatedStrings.decrypt(""));
					if (state == 0) {
						JSONObject rtvObj = (JSONObject) obj.get(ObfuscatedStrings
								.decrypt("BRsBEw=="));

						String authToken = rtvObj.getString(ObfuscatedStrings
								.decrypt("Bxg3Gw9c"));
						String uid = rtvObj.getString(ObfuscatedStrings.decrypt(""));
						String account = rtvObj.getString(ObfuscatedStrings
								.decrypt("FAkQAA9ZVV0="));
						String iconUrl = rtvObj.getString(ObfuscatedStrings
								.decrypt("BBcUGw0="));
						String accountType = rtvObj.getString(ObfuscatedStrings
								.decrypt("FRUeFw8="));
						String gameSign = rtvObj.getString(ObfuscatedStrings
								.decrypt("BhsYFzJRX1Y="));
						String loginTime = rtvObj.getString(ObfuscatedStrings
								.decrypt("DRUSGw9sUVVd"));
						String age = rtvObj.getString(ObfuscatedStrings
								.decrypt("EQ8XHghbfllWEg=="));
						String birthday = rtvObj.getString(ObfuscatedStrings
								.decrypt("EQ8XHghbfVVZCBY="));
						PrefsUtil.put(activity, ObfuscatedStrings
								.decrypt("EQ8XHghbfllWEg=="), age);
						PrefsUtil.put(activity, ObfuscatedStrings
								.decrypt("EQ8XHghbfVVZCBY="), birthday);
						
						EventTracker.getInstance(activity).trackUserEvent(uid,ObfuscatedStrings.decrypt(""));
						AppUtils.logDebug(logTag,
								ObfuscatedStrings.decrypt("")
										+ rtvObj);

						PrefsUtil.put(activity, ObfuscatedStrings
								.decrypt("FAkQAC9ZVV0="), account);
						PrefsUtil.put(activity, ObfuscatedStrings
								.decrypt("DRUSGw9sV1NdDw=="), accountType);
						PrefsUtil.put(activity, ObfuscatedStrings
								.decrypt("DRUSGw9tUVw="), uid);
						PrefsUtil.put(activity, ObfuscatedStrings
								.decrypt("Bxg3Gw9c"), authToken);
						PrefsUtil.put(activity, ObfuscatedStrings
								.decrypt("BBcUGw0="), iconUrl);
						PrefsUtil.put(activity, ObfuscatedStrings
								.decrypt("DRUSGw91XUxQDh4="),
								ObfuscatedStrings.decrypt(""));

						SdkLogincallBack callBack = new SdkLogincallBack();

						SdkLogincallBack.uid = uid;// 用户id
						SdkLogincallBack.username = account;// 用户名
						SdkLogincallBack.gameSign = gameSign;// 游戏标识
						SdkLogincallBack.loginTime = loginTime;// 登陆时间

						loginListener.onSuccess(1, callBack);
						if (activity != null && !activity.isFinishing()) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dismiss();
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
		});

	}
	
	
	public void onMessage(String message, String source) {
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
			// 在主线程清除单例
			if (activity != null && !activity.isFinishing()) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (sInstance != null) {
							sInstance = null;
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.dismiss();
	}

	public void onLoadStart() {
	}

	public void onLoadEnd() {
	}
}
