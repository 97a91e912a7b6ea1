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

    public static String payUrl = "";


    public static String registerUrl = "";

    public static String exitUrl = "";

    public static String rechargeUrl = "";

    public static String bindUrl = "";

    public static String qrUrl = "";

    public static String noticeUrl = "";

    private static SoftUpdater sdkManager;

    public static String baseUrl = "";

    public static String hostUrl = "";

    public static int versionCode;

    public static int channelCode = 0;

    public static String logUrl = "";

    public static String payCallbackUrl = "";

    public static String authUrl = "";

    public static String userInfoUrl = "";

    public static String couponUrl = "";

    public static String orderUrl = "";

    public static String adsUrl = "";

    public static String analyticsUrl = "";

    public static String gameUrl = "";

    public static String updateUrl = "";

    public static String statUrl = "";

    public static String initUrl = "";

    public static String feedbackUrl = "";

    public static String serverUrl = "";

    public static String reportUrl = "";

    public static String rankUrl = "";

    public static String shareUrl = "";

    public static String configUrl = "";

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

        SdkConfig.payCallbackUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;

        SdkConfig.authUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.userInfoUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.couponUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.orderUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.analyticsUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;

        SdkConfig.gameUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.feedbackUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.serverUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.reportUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.rankUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.shareUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;

        SdkConfig.statUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.friendUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;
        SdkConfig.chatUrl = SdkConfig.baseUrl + ObfuscatedStrings.decrypt("") ;

        loginUrl = baseUrl + ObfuscatedStrings.decrypt("") ;

        payUrl = baseUrl + ObfuscatedStrings.decrypt("") ;


        registerUrl = baseUrl + ObfuscatedStrings.decrypt("") ;

        exitUrl = baseUrl + ObfuscatedStrings.decrypt("") ;

        rechargeUrl = baseUrl + ObfuscatedStrings.decrypt("") ;

        bindUrl = baseUrl + ObfuscatedStrings.decrypt("") ;

        qrUrl = baseUrl + ObfuscatedStrings.decrypt("") ;

        noticeUrl = baseUrl + ObfuscatedStrings.decrypt("") ;

        initUrl = hostUrl + ObfuscatedStrings.decrypt("") ;

        adsUrl = baseUrl + ObfuscatedStrings.decrypt("") ;


        uploadUrl = hostUrl + ObfuscatedStrings.decrypt("") ;

        downloadUrl = hostUrl + ObfuscatedStrings.decrypt("") ;

        configUrl = hostUrl + ObfuscatedStrings.decrypt("") ;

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
