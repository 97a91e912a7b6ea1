package com.selroNex.sdk.Interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.selroNex.sdk.Javabean.SdkPayInfo;
import com.selroNex.sdk.Javabean.ShareInfo;
import com.selroNex.sdk.Javabean.UpdateInfo;
import com.selroNex.sdk.analytics.AppUtils;
import com.selroNex.sdk.analytics.Constants;
import com.selroNex.sdk.analytics.CrashHandler;
import com.selroNex.sdk.config.PayManager;
import com.selroNex.sdk.config.SdkConfig;
import com.selroNex.sdk.listener.BaseListener;
import com.selroNex.sdk.listener.SDKInterfaceInitListener;
import com.selroNex.sdk.listener.SDKInterfaceLogoutListener;
import com.selroNex.sdk.listener.SDKInterfaceShareListener;
import com.selroNex.sdk.listener.SDKLoginListener;
import com.selroNex.sdk.tracking.SdkManager;

import java.io.File;

import org.xutils.x;

public class MyExternalInterface extends MyJavaInterface {
    private String TAG=Constants.TAG;

    private static MyExternalInterface mInstance;
    private SDKLoginListener mListener;

    public static MyExternalInterface getInstance() {
        if (mInstance == null) {
            mInstance = new MyExternalInterface();
        }
        return mInstance;
    }

    public void isStartLog(final boolean islog) {
        AppUtils.setDebugEnabled(islog);
    }

    public void APPInit(Application application) {
        x.Ext.init(application);
        //抓错
        CrashHandler.getInstance().init(application);
    }

    @Override
    public void SDKInit(final Activity activity, String appId, String appKey, String channelId, SDKInterfaceInitListener listener) {
        super.SDKInit(activity, appId, appKey, channelId, listener);
        SdkManager.getInstance().init(activity);
        SdkConfig.init(activity, appId, appKey, channelId, listener);
        SdkManager.getInstance().startPushRegistration(activity);
        PayManager.getInstance().initBilling(activity);
        onNewIntent(activity);
    }

    @Override
    public void SDKLogin(final Activity activity, SDKLoginListener listener) {
        super.SDKLogin(activity, listener);
        mListener = listener;
        SdkManager.getInstance().login(activity, listener);
    }

    @Override
    public void SDKPay(Activity activity, SdkPayInfo payInfo, String extra) {
        super.SDKPay(activity, payInfo, extra);
        SdkManager.getInstance().openWebPayWithExtra(activity, payInfo, extra);
    }

    public void SDKGetCash(Activity act, SdkPayInfo info){
        SdkManager.getInstance().openWebPay(act,info);
    }

    @Override
    public void SDKLogout(Activity activity, SDKInterfaceLogoutListener listener) {
        super.SDKLogout(activity, listener);
        SdkManager.getInstance().logout(activity, listener);
    }
    //创建和进入游戏
    public void SDKEnterGame(final Context activity, UpdateInfo useInfo) {
        SdkManager.getInstance().reportEnterGame(activity,useInfo);
    }

    //新账号注册上报
    public void SDKRegister(Context activity,  UpdateInfo useInfo) {
        SdkManager.getInstance().reportRegister(activity,useInfo);
    }

    //自定义事件
    public void SDKOnLoginEvent(final Context activity, String eventName, String bodyData) {
        SdkManager.getInstance().reportCustomEvent(activity,eventName,bodyData);
    }

    public void SDKLevelFirst(final Context activity,UpdateInfo useInfo) {
        SdkManager.getInstance().reportLevelFirst(activity,useInfo);
    }

    public void SDKVip5(final Context activity,UpdateInfo useInfo) {
        SdkManager.getInstance().reportVip5(activity,useInfo);
    }

    public void SDKRateShow(final Context activity, UpdateInfo useInfo ) {
        SdkManager.getInstance().reportRateShow(activity,useInfo);
    }

    public void SDKAssetChange(final Context activity, UpdateInfo useInfo ) {

        SdkManager.getInstance().reportAssetChange(activity,useInfo);
    }

    //开启协议服务
    public void SDKProtocol(final Activity activity,BaseListener listener){
        SdkManager.getInstance().showAgreementDialog(activity,listener);
    }

    public void SDKAchieveSR(final Context activity, UpdateInfo use_info) {
        SdkManager.getInstance().reportAchieveSR(activity,use_info);
    }

    public void SDKAchieveMR(final Context activity, UpdateInfo use_info) {

        SdkManager.getInstance().reportAchieveMR(activity,use_info);
    }

    public void SDKAchieveLR(final Context activity, UpdateInfo use_info) {
        SdkManager.getInstance().reportAchieveLR(activity,use_info);
    }

    //货币类型
    public String SDKgetCountryCode(final String productId) {
        String currency = PayManager.getInstance().signData(productId);
        AppUtils.logDebug(TAG,"商品币种=="+currency);
        return currency;
    }

    //判断谷歌支付是否可用
    public boolean SDKisGooglePayInit() {
        PayManager.getInstance();
        return PayManager.setupSucceeded;
    }

    //弹出账号管理界面
    public void SDKAccountManage(Activity activity) {
        SdkManager.getInstance().showAccountDialog(activity,mListener);
    }
    public void SDKGamesNumber(final Context activity,UpdateInfo use_info){
        SdkManager.getInstance().reportGamesNumber(activity,use_info);
    }
    //充值上报
    public void SDKPayRevenue(final Context activity,UpdateInfo use_info){
        SdkManager.getInstance().reportPayment(activity,use_info);
    }
    public void SDKstartLoading(final Context activity,int limit) {
        SdkManager.getInstance().reportLoadingStart(activity,limit);
    }
    public void SDKendLoading(final Context activity,int limit) {
        SdkManager.getInstance().reportLoadingEnd(activity,limit);
    }
    public void SDKWhatsAppShare(final Context activity,String appToken,String appUid,String message) {
        SdkManager.getInstance().openUrl(activity,appToken,appUid,message);
    }
    //蓝牙
    public void SDKbluetoothShare(final Context activity,File attach) {
        SdkManager.getInstance().openFile(activity,attach);
    }
    public void SDKFacebookShare(final Activity activity,ShareInfo shareInfo,SDKInterfaceShareListener listener) {
        SdkManager.getInstance().share(activity,shareInfo,listener);
    }
    public void SDKFacebookShareVideo(final Activity activity,ShareInfo shareInfo,File attach,SDKInterfaceShareListener listener) {
        SdkManager.getInstance().shareFile(activity,shareInfo,attach,listener);
    }
    public void SDKFacebookSharePicture(final Activity activity,ShareInfo shareInfo,Bitmap attach,SDKInterfaceShareListener listener) {
        SdkManager.getInstance().shareBitmap(activity,shareInfo,attach,listener);
    }






    //其他监听
    @Override
    public void onNewIntent(Activity activity) {
        super.onNewIntent(activity);
    }

    @Override
    public void onStart(Activity activity, String tag) {
        super.onStart(activity, tag);
    }

    @Override
    public void onStop(Activity activity, String tag) {
        super.onStop(activity, tag);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        SdkManager.getInstance().dismissLoginDialog(activity);
        PayManager.getInstance().destroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, BaseListener listener) {
        super.onActivityResult(activity, requestCode, resultCode, data, listener);
        AppUtils.logDebug(TAG,"onActivityResult");
        SdkManager.getInstance().onActivityResult(activity,requestCode,resultCode,data,listener);
    }
    /**
     * 销毁WebView, 释放内存
     * @param mWebView
     */
    public void destroyWebView(WebView mWebView)
    {
        if (mWebView != null)
        {
            mWebView.clearHistory();
            mWebView.clearCache(true);//清除缓存
            ViewParent parent = mWebView.getParent();
            if(parent != null){
                ViewGroup view = (ViewGroup) parent;
                view.removeView(mWebView);
            }
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
        }
    }
}
