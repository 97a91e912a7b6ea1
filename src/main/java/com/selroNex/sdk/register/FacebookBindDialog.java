/*
 * Shows a dialog that lets the signed-in SDK user link a Facebook account to it, and sends that
 * link to the server. getInstance keeps one cached dialog per Activity. onStart fills in the
 * account name and bind status from preferences. The bind button starts a Facebook login through
 * FacebookHelper. A successful login stores the token and user id in preferences, closes the
 * dialog and calls sendBindRequest. That method reads the stored values back, signs them, posts
 * them with xUtils, and turns the server's error code into a toast, recording the bound state on
 * success.
 */
package com.selroNex.sdk.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.selroNex.sdk.ObfuscatedStrings;
import com.selroNex.sdk.R;
import com.selroNex.sdk.analytics.AppUtils;
import com.selroNex.sdk.analytics.Constants;
import com.selroNex.sdk.analytics.DeviceUtils;
import com.selroNex.sdk.analytics.PrefsUtil;
import com.selroNex.sdk.analytics.ToastUtil;
import com.selroNex.sdk.config.FacebookHelper;
import com.selroNex.sdk.config.SdkConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Facebook绑定窗体
 * 
 */
public class FacebookBindDialog extends Dialog implements View.OnClickListener {
	// 调试日志标记
	private final String tag = Constants.LOG_TAG;
	private Context appContext = null;
	private Activity activity = null;
	private View contentView;
	private static FacebookBindDialog instance;

	/**
	 * These are copied from SdkConfig when the dialog is built, but sendBindRequest reads
	 * SdkConfig again before each request, so later config changes are still sent.
	 */
	private String channelId = SdkConfig.channelId;
	private String appSecret = SdkConfig.appKey;
	private String gameId = SdkConfig.appId;
	// 启动FB的帮助类
	private FacebookHelper fbHelper = FacebookHelper.getInstance();

	private TextView accountText;
	// 是否绑定
	private TextView statusText;
	// 绑定FB按钮
	private Button bindButton;

	/**
	 * The login callback sets userId and accessToken, but sendBindRequest sends its own copies
	 * read from preferences instead of these fields.
	 */
	String userId = "";// facebook ID
	String accessToken = "";
	String facebookBindUrl = SdkConfig.facebookBindUrl;
	String userName = "";
	String userAccount = "";
	String deviceId = "";
	// 用来进行签名操作
	Map<String, String> bindParams;
	List<String> paramKeys ;

	/**
	 * The style resource is looked up by name through DeviceUtils; the constructor is private so
	 * callers go through getInstance.
	 */
	private FacebookBindDialog(Activity activity) {
		super(
				activity,
				DeviceUtils
						.getStyleId(
								activity,
								ObfuscatedStrings
										.decrypt("Eh4ePRddSktdAD4cEw1XX2tMGBYQ")));
		appContext = activity.getApplicationContext();
		this.activity = activity;
	}

	/**
	 * The cached dialog is reused only while it belongs to the same Activity; a different Activity
	 * replaces it, so there is one static instance at a time, and touches outside do not close it.
	 */
	public static FacebookBindDialog getInstance(Activity activity) {
		if (instance == null || instance.activity != activity) {
			instance = new FacebookBindDialog(activity);
			instance.setCanceledOnTouchOutside(false);
		}
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws when the
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentView = LayoutInflater.from(getContext()).inflate(
				DeviceUtils.getLayoutId(getContext(), ObfuscatedStrings.decrypt("")), null);
		// Width and height are read from the same dimension resource, so they always get the same
		// value.
		this.setContentView(
				contentView,
				new LinearLayout.LayoutParams(


						DeviceUtils.getDimension(getContext(), ObfuscatedStrings
								.decrypt("DRsMHRRMZ1xRABYaFT5PUVxMCQ==")),


						DeviceUtils.getDimension(getContext(), ObfuscatedStrings
								.decrypt("DRsMHRRMZ1xRABYaFT5PUVxMCQ==")))
		);

		// Views are located by their tag strings rather than by resource id.
		accountText = contentView
				.findViewWithTag(ObfuscatedStrings.decrypt(""));
		statusText = contentView
				.findViewWithTag(ObfuscatedStrings.decrypt(""));
		bindButton = contentView
				.findViewWithTag(ObfuscatedStrings.decrypt(""));
		// The bind button and the two other tagged views all share this listener; onClick tells
		// them apart by tag.
		bindButton.setOnClickListener(this);

		contentView.findViewWithTag(ObfuscatedStrings.decrypt("")).setOnClickListener(
				this);

		contentView.findViewWithTag(ObfuscatedStrings.decrypt("")).setOnClickListener(
				this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on every show, so the name and status reflect the latest stored values;
		// this local userName shadows the field.
		String userName = (String) PrefsUtil.get(activity,
				ObfuscatedStrings.decrypt(""), "");

		if (!TextUtils.isEmpty(userName)) {
			accountText.setText(userName);
		}

		// 获取是否绑定的数据
		String hasBind = (String) PrefsUtil
				.get(activity, ObfuscatedStrings.decrypt(""), "");
		// If the stored value matches neither string, the status text and button keep whatever
		// state they already had.
		if (hasBind.equals(ObfuscatedStrings.decrypt(""))) {
			statusText.setText(R.string.sdk_no_bind);
			bindButton.setBackgroundResource(R.drawable.sdk_button_selector);
			bindButton.setText(R.string.sdk_bind);
			bindButton.setClickable(true);
		} else if (hasBind.equals(ObfuscatedStrings.decrypt(""))) {
			statusText.setText(R.string.sdk_has_bind);
			bindButton.setBackgroundResource(R.drawable.sdk_btn_no_bg);
			bindButton.setText(R.string.sdk_has_bind);
			bindButton.setClickable(false);
		}
	}

	@Override
	public void onClick(View v) {
		// The first tag starts the login, the second closes this dialog together with
		// AccountInfoDialog, and the third closes only this one; dismissals are skipped when the
		// Activity is finishing.
		if (v.getTag().equals(ObfuscatedStrings.decrypt(""))) {
			bindFacebook();
		} else if (v.getTag().equals(ObfuscatedStrings.decrypt(""))) {
			if (activity != null && !activity.isFinishing()) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AccountInfoDialog.getInstance(activity).dismiss();
						FacebookBindDialog.this.dismiss();
					}
				});
			}
		} else if (v.getTag().equals(ObfuscatedStrings.decrypt(""))) {
			if (activity != null && !activity.isFinishing()) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						dismiss();
					}
				});
			}
		}
	}

	/**
	 * 绑定Facebook
	 */
	public void bindFacebook() {
		AppUtils.logDebug(tag,
				ObfuscatedStrings.decrypt(""));
		// The login result arrives only through this callback, so the bind request below runs only
		// after a successful login.
		fbHelper.logIn(bindButton, activity, new FacebookCallback() {
			@Override
			public void onSuccess(Object result) {
				this.handleLoginResult((LoginResult) result);
			}

			public void handleLoginResult(LoginResult loginResult) {
				AppUtils.logDebug(
						tag,
						ObfuscatedStrings
								.decrypt("BxsWFwNXV1Pf+MGQz/TesKjd6+U="));
				if (loginResult != null) {
					// The token and user id come from the SDK's current access token, not from the
					// LoginResult object itself.
					AccessToken accessToken = AccessToken.getCurrentAccessToken();
					FacebookBindDialog.this.accessToken = accessToken.getToken();
					FacebookBindDialog.this.userId = accessToken.getUserId();

					// Both values are saved to preferences so that sendBindRequest, which reads
					// preferences, can pick them up.
					PrefsUtil.put(activity,
							ObfuscatedStrings
									.decrypt("BxsWFwNXV1NsDhEQHA=="),
							FacebookBindDialog.this.accessToken);
					PrefsUtil.put(activity,
							ObfuscatedStrings
									.decrypt("BxsWFwNXV1NxBQ=="),
							FacebookBindDialog.this.userId);

					// The dialog closes before the request is sent, and the outcome is reported
					// later by a toast.
					if (activity != null && !activity.isFinishing()) {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dismiss();
							}
						});
					}
					// The request is sent from inside the login callback; the post itself runs
					// asynchronously, so the log lines below may print before any reply.
					sendBindRequest();

					AppUtils.logDebug(tag, ObfuscatedStrings
							.decrypt("FRUeFw/eoJcFXEdI"));
					AppUtils.logDebug(tag,
							ObfuscatedStrings
									.decrypt("BxggGwXeoJcFXEdI") + FacebookBindDialog.this.userId);
					/**************** 测试登入返回的参数 **************************/
					for(String s:loginResult.getRecentlyGrantedPermissions()){
						// Logs each permission that this login newly granted.
						AppUtils.logDebug(tag, ObfuscatedStrings.decrypt("") + s);
					}
				}
			}

			@Override
			public void onCancel() {
				AppUtils.logDebug(
						tag,
						ObfuscatedStrings
								.decrypt("BxsWFwNXV1Pf+MGQz/TQmpPd7uyTxOk="));
			}

			@Override
			public void onError(FacebookException e) {
				AppUtils.logDebug(
						tag,
						ObfuscatedStrings
								.decrypt("BxsWFwNXV1Pf+MGQz/Tdv4Lf78qQzuPdgIA=")
								+ e);
			}
		});
	}


	/**
	 * 验证是否成功绑定
	 */
	public void sendBindRequest() {

		// The URL is read from SdkConfig at call time rather than from the facebookBindUrl field.
		String bindUrl = SdkConfig.facebookBindUrl;
		channelId = SdkConfig.channelId;
		appSecret = SdkConfig.appKey;
		gameId = SdkConfig.appId;

		// The user name and account are read from preferences that other code writes.
		userName = (String) PrefsUtil.get(activity, ObfuscatedStrings.decrypt(""), "");
		userAccount = (String) PrefsUtil.get(activity, ObfuscatedStrings.decrypt(""), "");
		deviceId = AppUtils.getDeviceId(activity);

		// These locals shadow the fields of the same name, so the request uses the stored
		// preference values.
		String userId = (String) PrefsUtil.get(
				activity, ObfuscatedStrings.decrypt(""), "");
		String accessToken = (String) PrefsUtil.get(
				activity, ObfuscatedStrings.decrypt(""), "");

		deviceId = AppUtils.getDeviceId(activity);

		// A LinkedHashMap keeps insertion order, so the signature string lists the parameters in
		// exactly the order they are put here. A repeated key would overwrite the earlier value
		// and be signed only once.
		bindParams = new LinkedHashMap<String, String>();

		bindParams.put(ObfuscatedStrings.decrypt(""), gameId);
		bindParams.put(ObfuscatedStrings.decrypt(""), userName);
		bindParams.put(ObfuscatedStrings.decrypt(""), channelId);
		bindParams.put(ObfuscatedStrings.decrypt(""), deviceId);
		bindParams.put(ObfuscatedStrings.decrypt(""), userId);
		bindParams.put(ObfuscatedStrings.decrypt(""), accessToken);
		bindParams.put(ObfuscatedStrings.decrypt(""), userAccount);

		// Copies the keys in map order so the loop below can walk them by index.
		paramKeys = new ArrayList<String>();
		// 把key循环存放到数组中
		for (String key : bindParams.keySet()) {
			paramKeys.add(key);
		}



		// For each key the string gets the key, a separator, the value and a trailing separator.
		// The MD5 below covers this string followed by appSecret. Reordering the puts changes the
		// digest.
		StringBuffer params = new StringBuffer();
		for (int i = 0; i < paramKeys.size(); i++) {
			String key = paramKeys.get(i);
			params.append(key + ObfuscatedStrings.decrypt("") + bindParams.get(key) + ObfuscatedStrings.decrypt(""));
		}

		// 得到签名
		String sign = DeviceUtils.md5Hex(params.toString() + appSecret);
		AppUtils.logDebug(tag, ObfuscatedStrings.decrypt(""));

		// The header is set on the request alongside the body fields.
		RequestParams requestParams = new RequestParams(bindUrl);
		requestParams.addHeader(ObfuscatedStrings
						.decrypt("IhUbBgRWTBVsGAoQ"),
						ObfuscatedStrings
								.decrypt("AAoFHghbWUxRDhRaCkxPT08VBxUHH0xNSlRdDxkaFgRc"));



		// The body fields repeat the signed map in the same order; the signature is added last as
		// its own field and is not part of the signed string.
		requestParams.addBodyParameter(ObfuscatedStrings.decrypt(""), gameId);
		requestParams.addBodyParameter(ObfuscatedStrings.decrypt(""), userName);
		requestParams.addBodyParameter(ObfuscatedStrings.decrypt(""), channelId);
		requestParams.addBodyParameter(ObfuscatedStrings.decrypt(""), deviceId);
		requestParams.addBodyParameter(ObfuscatedStrings.decrypt(""), userId);
		requestParams.addBodyParameter(ObfuscatedStrings.decrypt(""), accessToken);
		requestParams.addBodyParameter(ObfuscatedStrings.decrypt(""), userAccount);

		requestParams.addBodyParameter(ObfuscatedStrings.decrypt(""), sign);

		// The post is asynchronous, and all feedback to the user comes from these callbacks.
		x.http().post(requestParams, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				AppUtils.logDebug(tag, ObfuscatedStrings.decrypt("") + result);

				try {
					JSONObject json = new JSONObject(result);

					// 成功返回0
					// 100103：用户不存在
					// 100104：该用户名已被绑定FB
					// 100105：绑定Facebook失败
					// 100106：Facebook ID 校验失败
					// 100107：该Facebook ID已被绑定
					int errorcode = (Integer) json
							.get(ObfuscatedStrings.decrypt(""));
					// Codes other than 0 and 100103 through 100107 show no message. A missing or
					// non-integer code throws and is handled by the catch below.
					AppUtils.logDebug(tag,
							ObfuscatedStrings.decrypt("") + errorcode);
					// 验证是否绑定成功
					if (errorcode == 0) {
						// 记录是否绑定
						PrefsUtil.put(activity,
								ObfuscatedStrings
										.decrypt("Bxg3Gw9c"),
								ObfuscatedStrings
										.decrypt("UA=="));

						// On success the bound flag is saved so the next onStart shows the bound
						// state. If the account dialog is showing, both it and this dialog are
						// closed.
						if (AccountInfoDialog.getInstance(activity) != null && AccountInfoDialog.getInstance(activity).isShowing()) {
							if (activity != null && !activity.isFinishing()) {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										dismiss();
									}
								});
							}
							AccountInfoDialog.getInstance(activity).dismiss();
						}
						// The success toast is shown whether or not any dialog was closed.
						ToastUtil.showMessage(activity, R.string.sdk_FBBindSuccess);
					} else if (errorcode == 100103) {
						ToastUtil.showMessage(activity, R.string.code100103_sdk_user_dot_exist);
					} else if (errorcode == 100104) {

						AppUtils.logDebug(tag, ObfuscatedStrings
								.decrypt("AhURF1wFCQgIUEpB"));
						AppUtils.showMessage(activity, R.string.code100104_sdk_user_isBindFB);
					} else if (errorcode == 100105) {
						AppUtils.logDebug(tag, ObfuscatedStrings
								.decrypt("AhURF1wFCQgIUEpA"));
						ToastUtil.showMessage(activity, R.string.code100105_sdk_user_bindFBfaile);
					} else if (errorcode == 100106) {
						ToastUtil.showMessage(activity, R.string.code100106_sdk_user_invalidFB);
						AppUtils.logDebug(tag, ObfuscatedStrings
								.decrypt("AhURF1wFCQgIUEpD"));
					} else if (errorcode == 100107) {
						AppUtils.logDebug(tag, ObfuscatedStrings
								.decrypt("AhURF1wFCQgIUEpC"));
						ToastUtil.showMessage(activity, R.string.code100107_sdk_user_FBIDHasBind);
					}
				} catch (Exception e) {
					// JSON parse errors and a wrong code type are reported to the user the same
					// way as a network failure.
					e.printStackTrace();
					AppUtils.logDebug(tag, ObfuscatedStrings.decrypt(""));
					ToastUtil.showMessage(activity, R.string.sdk_network_fail);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Transport errors show the network failure toast; cancellation and completion
				// need no handling here.
				AppUtils.logDebug(tag, ObfuscatedStrings.decrypt("") + ex.toString());
				ToastUtil.showMessage(activity, R.string.sdk_network_fail);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}
}
