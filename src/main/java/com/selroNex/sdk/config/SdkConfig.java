package com.selroNex.sdk.config;

import android.app.Activity;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;
import com.selroNex.sdk.ObfuscatedStrings;
import com.selroNex.sdk.analytics.AppUtils;
import com.selroNex.sdk.analytics.Constants;
import com.selroNex.sdk.analytics.PrefsUtil;
import com.selroNex.sdk.listener.SDKInterfaceInitListener;

public class SdkConfig {


    public static String loginUrl = "";

    public static String captchaUrl = "";


    public static String registerCodeUrl = "";

    public static String registerUrl = "";

    public static String resetCodeUrl = "";

    public static String resetPasswordUrl = "";

    public static String qrUrl = "";

    public static String noticeUrl = "";

    private static SoftUpdater softUpdater;

    public static String baseUrl = "";

    public static String hostUrl = "";

    public static int versionCode;

    public static int channelCode = 0;

    public static String logUrl = "";

    public static String facebookLoginUrl = "";

    public static String facebookBindUrl = "";

    public static String autoLoginUrl = "";

    public static String guestLoginUrl = "";

    public static String orderUrl = "";

    public static String errorReportUrl = "";

    public static String analyticsUrl = "";

    public static String gameUrl = "";

    public static String updateUrl = "";

    public static String statUrl = "";

    public static String initUrl = "";

    public static String feedbackUrl = "";

    public static String serverUrl = "";

    public static String platformLoginUrl = "";

    public static String rankUrl = "";

    public static String shareUrl = "";

    public static String agreementUrl = "";

    public static String uploadUrl = "";

    public static String downloadUrl = "";

    public static String friendUrl = "";

    public static String chatUrl = "";

    public static String TAG = Constants.LOG_TAG;

    public static String appId = "";
    public static String appKey = "";
    public static String channelId = "";
    public static String adId = "";

    static String sessionToken = "";

    private static int retryCount = 0;

    private static boolean initialized = false;

    public static void init(Activity activity, String gameAppId, String gameAppKey, String gameChannelId, final SDKInterfaceInitListener listener) {
        SdkConfig.baseUrl = AppUtils.getAssetProperty(activity, ObfuscatedStrings.decrypt("") );
        SdkConfig.hostUrl = AppUtils.getAssetProperty(activity, ObfuscatedStrings.decrypt("") );

        AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("")  + baseUrl);
        AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + hostUrl);
        SdkConfig.appId = gameAppId;
        SdkConfig.appKey = gameAppKey;
        SdkConfig.channelId = gameChannelId;

        SdkConfig.facebookLoginUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;

        SdkConfig.facebookBindUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.autoLoginUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.guestLoginUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.orderUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.analyticsUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;

        SdkConfig.gameUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.feedbackUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.serverUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.platformLoginUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.rankUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.shareUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;

        SdkConfig.statUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.friendUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.chatUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;

        loginUrl = baseUrl + ObfuscatedStrings.decrypt("") ;

        captchaUrl = baseUrl + ObfuscatedStrings.decrypt("") ;


        registerCodeUrl = baseUrl + ObfuscatedStrings.decrypt("") ;

        registerUrl = baseUrl + ObfuscatedStrings.decrypt("") ;

        resetCodeUrl = baseUrl + ObfuscatedStrings.decrypt("") ;

        resetPasswordUrl = baseUrl + ObfuscatedStrings.decrypt("") ;

        qrUrl = baseUrl + ObfuscatedStrings.decrypt("") ;

        noticeUrl = baseUrl + ObfuscatedStrings.decrypt("") ;

        initUrl = hostUrl + ObfuscatedStrings.decrypt("") ;

        errorReportUrl = baseUrl + ObfuscatedStrings.decrypt("") ;


        uploadUrl = hostUrl + ObfuscatedStrings.decrypt("") ;

        downloadUrl = hostUrl + ObfuscatedStrings.decrypt("") ;

        agreementUrl = hostUrl + ObfuscatedStrings.decrypt("") ;

        boolean agreement = (Boolean) PrefsUtil.get(activity, ObfuscatedStrings.decrypt(""), false);
        
        Adjust.getGoogleAdId(activity, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(String googleAdId) {
                AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + googleAdId);
                adId = googleAdId;
            }
        });

        if (TextUtils.isEmpty(SdkConfig.appId) || TextUtils.isEmpty(SdkConfig.appKey) || TextUtils.isEmpty(SdkConfig.channelId)) {
            listener.initFail(ObfuscatedStrings.decrypt(""));
        } else {
            listener.initSuccess("" + agreement);
        }

    }


}
