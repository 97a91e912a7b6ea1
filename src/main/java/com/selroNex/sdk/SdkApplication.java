package com.selroNex.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.selroNex.sdk.analytics.AppUtils;
import com.selroNex.sdk.analytics.Constants;
import com.onesignal.OneSignal;

public class SdkApplication extends Application {

    private final String tag = Constants.TAG;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void initOneSignal(){
        OneSignal.startInit(appContext)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    // 初始化token
    private void initPushToken() {

        // 实例化firebase 获取token
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    // 执行失败
                    return;
                }
                // 获得实例ID
                String currentToken = task.getResult().getId();
                // 获取 Token
                String pushToken = task.getResult().getToken();

                // 赋值给adjust
                Adjust.setPushToken(pushToken,appContext);
            }
        });
    }

    // 初始化adjust
    private void initAdjust() {
        String appToken = AppUtils.getMetaData(appContext, ObfuscatedStrings.decrypt(""));
        String environment;
        String add =AppUtils.getMetaData(appContext, ObfuscatedStrings.decrypt(""));
        environment = add.equals(ObfuscatedStrings.decrypt("")) ? ObfuscatedStrings.decrypt("") : ObfuscatedStrings.decrypt("");

        AdjustConfig config = new AdjustConfig(appContext, appToken, environment);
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
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
        Adjust.setEnabled(true);
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }


    private static final class ActivityLifecycleTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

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
            AppUtils.logDebug(Constants.TAG,ObfuscatedStrings.decrypt("")+activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

}
