package com.selroNex.sdk.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.selroNex.sdk.ObfuscatedStrings;

import java.io.InputStream;
import java.util.Properties;

public class AppInfo {

    /**
     * 读取应用内置属性文件
     *
     * @param context
     * @param key
     */

    public static String readAssetProperty(Context context, String key) {

        String value = null;

        try {

            Properties properties = new Properties();
            try (InputStream in = context.getAssets().open(ObfuscatedStrings.decrypt(""))) {
                properties.load(in);
            }
            value = properties.getProperty(key);


        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return value;

    }

    /**
     * 获取资源
     *
     * @param activity
     * @param id
     * @param type
     */
    public static int getResourceId(Activity activity, String id, String type) {
        return activity.getResources().getIdentifier(id, type, activity.getPackageName());

    }


    /**
     * 获取应用属性
     *
     * @param activity
     * @param key
     */
    public static String getMetaData(Activity activity, String key) {
        String value = "";
        try {
            ApplicationInfo ai = activity.getApplicationContext().getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);

            if (ai.metaData != null) {
                Object object = ai.metaData.get(key);
                if (object != null) value = object.toString();
            }

        } catch (Exception exception) {

            exception.printStackTrace();
        }

        return value;
    }
}
