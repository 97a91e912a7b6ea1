/*
 * Installs itself as the default uncaught exception handler; on a crash it gathers package and
 * Build fields into a map, renders them with the stack traces into one text, posts that text to
 * SdkConfig.errorReportUrl through xUtils, and waits up to five seconds for the post before ending
 * the process. init must run first, because handleException uses the stored context. The
 * reportSent latch links the upload callback to the crashing thread: it starts at zero so the wait
 * returns at once when nothing is sent, and sendReport replaces it with a count of one that
 * onFinished releases.
 */
package com.selroNex.sdk.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.selroNex.sdk.ObfuscatedStrings;
import com.selroNex.sdk.config.SdkConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Android 全局异常捕获，发生未捕获异常时，收集设备与错误信息并上传
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = Constants.TAG;
    private static CrashHandler instance = new CrashHandler();
    /**
     * Filled by collectDeviceInfo and read by saveCrashInfo; entries are overwritten by key and
     * never cleared.
     */
    private Map<String, String> deviceInfo = new HashMap<>();
    /**
     * Rebuilt from scratch by saveCrashInfo on each crash.
     */
    StringBuffer crashInfo;
    private Context context;
    /**
     * The handler that was installed before init; called only when handleException returns false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private DateFormat dateFormat = new SimpleDateFormat(ObfuscatedStrings.decrypt(""), Locale.CHINA);
    private String reportTitle = ObfuscatedStrings.decrypt("");
    /**
     * A count of zero makes await return at once if sendReport never replaces it, for example when
     * no URL is configured.
     */
    private CountDownLatch reportSent = new CountDownLatch(0);

    private CrashHandler() {
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so almost every crash takes the
        // else branch and the previous handler is not called.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The boolean from await is ignored, so the process exits after at most five
                // seconds whether or not the upload has finished.
                reportSent.await(5, TimeUnit.SECONDS); // 等上传结束，最多5秒
            } catch (InterruptedException e) {
                AppUtils.logDebug(ObfuscatedStrings.decrypt(""), e.toString());
                e.printStackTrace();
            }
            //退出程序
            System.exit(0);
            Process.killProcess(Process.myPid());
        }
    }

    private boolean handleException(final Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        // The trace is printed on a new thread that prepares a Looper and then loops, so that
        // thread stays alive until the process ends.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                throwable.printStackTrace();
                Looper.loop();
            }
        }.start();
        // Device info is gathered at crash time, before the report text is built from it.
        collectDeviceInfo(context);
        saveCrashInfo(throwable);
        return true;
    }

    /**
     * 收集设备信息.
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            //获得包管理器
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pkgInfo != null) {
                // Package values that are null are replaced by fixed text, so the map never holds
                // null for these keys.
                String versionName = pkgInfo.versionName == null ? ObfuscatedStrings.decrypt("") : pkgInfo.versionName;
                String versionCode = pkgInfo.versionCode + "";
                String pkgName = pkgInfo.packageName == null ? ObfuscatedStrings.decrypt("") : pkgInfo.packageName;
                deviceInfo.put(ObfuscatedStrings.decrypt(""), versionName);
                deviceInfo.put(ObfuscatedStrings.decrypt(""), versionCode);
                deviceInfo.put(ObfuscatedStrings.decrypt(""), pkgName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.logDebug(ObfuscatedStrings.decrypt(""), e.toString());
        }
        //android.os.Build获取设备信息
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                AppUtils.logDebug(ObfuscatedStrings.decrypt(""), e.toString());
            }
        }
    }

    /**
     * 崩溃信息.
     */
    private void saveCrashInfo(Throwable ex) {
        crashInfo = new StringBuffer();
        // HashMap iteration order is unspecified, so the key/value lines come out in no fixed
        // order.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            crashInfo.append(key + ObfuscatedStrings.decrypt("") + value + "\n");

        }
        StringWriter writer = new StringWriter();
        PrintWriter writer_pw = new PrintWriter(writer);
        ex.printStackTrace(writer_pw);
        Throwable cause = ex.getCause();
        // Each cause is printed again on its own after the full trace, which already lists the
        // chain.
        while (cause != null) {
            cause.printStackTrace(writer_pw);
            cause = cause.getCause();
        }
        writer_pw.close();
        String result = writer.toString();
        crashInfo.append(result);
        AppUtils.logDebug(TAG, crashInfo.toString());

        try {
            String info = crashInfo.toString();
            long currentTime = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            String fileName = ObfuscatedStrings.decrypt("") + time + ObfuscatedStrings.decrypt("") + currentTime + ObfuscatedStrings.decrypt("");
            // sendReport returns without creating a latch when no URL is configured, so the crash
            // thread then does not wait.
            sendReport(info);
            AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + crashInfo.toString());
        } catch (Exception e) {
            AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + e);
        }
    }

    /**
     * 向网页发出错误报告.
     */
    private void sendReport(final String crashInfo) {
        String url = SdkConfig.errorReportUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The send time uses the same pattern as dateFormat.
        String send_date = dateFormat.format(new Date());// 发送时间

        // The latch must be replaced before the post starts so that uncaughtException waits on
        // this one; onFinished releases it when the request ends.
        reportSent = new CountDownLatch(1);
        RequestParams params = new RequestParams(url);
        params.addHeader(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), send_date);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), crashInfo);
        // The post runs asynchronously: this method returns at once and the crashing thread blocks
        // on reportSent instead.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + cex.toString());
            }

            @Override
            public void onFinished() {
                AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
                reportSent.countDown();
            }

        });
    }
}
