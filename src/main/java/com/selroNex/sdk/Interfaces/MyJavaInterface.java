package com.selroNex.sdk.Interfaces;

import android.app.Activity;
import android.content.Intent;

import com.selroNex.sdk.Javabean.SdkPayInfo;
import com.selroNex.sdk.listener.BaseListener;
import com.selroNex.sdk.listener.SDKInterfaceExitListener;
import com.selroNex.sdk.listener.SDKInterfaceInitListener;
import com.selroNex.sdk.listener.SDKInterfaceLogoutListener;
import com.selroNex.sdk.listener.SDKLoginListener;

public abstract class MyJavaInterface {
    public void SDKInit(final Activity activity, String appId, String appKey, String channelId, SDKInterfaceInitListener listener) {
    }

    public void SDKLogin(final Activity activity, SDKLoginListener listener) {
    }

    public void SDKLogout(final Activity activity, SDKInterfaceLogoutListener listener) {
    }

    public void SDKExit(SDKInterfaceExitListener listener, Activity activity, String name) {
    }

    public void SDKEnterGameInfo(final Activity activity, String json) {
    }

    public void SDKCreateRoleInfo(final Activity activity, String json) {
    }

    public void SDKUserCenter(final Activity activity, String json) {
    }

    public void SDKPay(final Activity activity, String token, String finished,String extra) {
    }
    public void SDKPay(Activity activity, SdkPayInfo payInfo, String extra) {

    }

    public void onNewIntent(final Activity activity) {
    }

    public void onStart(final Activity activity, String tag) {
    }

    public void onStop(final Activity activity, String tag) {
    }

    public void onRestart(final Activity activity, String tag) {
    }

    public void onResume(final Activity activity, String tag) {
    }

    public void onPause(final Activity activity, String tag) {
    }

    public void onDestroy(final Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, BaseListener listener) {
    }

}
