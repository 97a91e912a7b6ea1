/*
 * Runs an in-app update flow: showPrompt compares version strings and offers the app market, with
 * an exit-only choice when the update is forced; showProgressDialog shows a progress view and
 * starts a background download to external storage. The download thread shares progress, apkPath
 * and cancelDownload with the UI and reports through a Handler with three message codes, which
 * update the bar, install the file, or show an error toast. installApk starts an install intent
 * for the saved file and then finishes all tracked activities and exits.
 */
package com.selroNex.sdk.config;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selroNex.sdk.R;
import com.selroNex.sdk.ObfuscatedStrings;
import com.selroNex.sdk.analytics.ActivityStack;
import com.selroNex.sdk.analytics.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SoftUpdater {
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_FINISH = 2;
    private static final int MSG_ERROR = 3;

    /**
     * The only source that startDownload reads; nothing shown here changes it.
     */
    private String downloadUrl = ObfuscatedStrings.decrypt("");
    private String latestVersion;
    private String currentVersion;
    //是否强制更新
    private boolean forceUpdate;

    /**
     * Set by the cancel button and checked by the download loop after each chunk is written.
     */
    private boolean cancelDownload = false;
    private AlertDialog promptDialog;
    private AlertDialog progressDialog;
    private Context context;
    private ProgressBar progressBar;
    private TextView progressText;

    private String saveDir;
    private String apkPath;
    /**
     * Whole percentage written by the download thread and read by the handler when MSG_PROGRESS
     * arrives.
     */
    private int progress;

    public SoftUpdater(Context context, String currentVersion, String newVersion, boolean forceUpdate) {
        this.context = context;
        this.currentVersion = currentVersion;
        this.latestVersion = newVersion;
        this.forceUpdate = forceUpdate;
    }

    public void showPrompt() {
        String msg = context.getString(R.string.sdk_version_updateDescription);
        String title = context.getString(R.string.sdk_version_title);
        String updateNow = context.getString(R.string.sdk_version_now_update);
        String updateNextTime = context.getString(R.string.sdk_version_nextTime_update);
        String updateLater = context.getString(R.string.sdk_version_later_update);

        // Any difference between the strings counts as an update; equal strings show no dialog.
        if (currentVersion.equals(latestVersion)) {
            return;
        }
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title + currentVersion);
        builder.setMessage(msg);
        builder.setPositiveButton(updateNow,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppUtils.openAppMarket(context, null);
                    }
                });
        // For a forced update the negative button exits the app instead of dismissing, and
        // setCancelable(false) below stops the back key from closing the dialog.
        if (forceUpdate) {
            builder.setNegativeButton(updateNextTime,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityStack.getInstance().exitApp();
                        }
                    });
        }
        if (!forceUpdate) {
            builder.setNegativeButton(updateLater,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
        promptDialog = builder.create();
        promptDialog.setCancelable(false);
        promptDialog.show();
    }

    public void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(ObfuscatedStrings.decrypt(""));

        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        progressBar = v.findViewById(R.id.update_progress);
        progressText = v.findViewById(R.id.tv_progress);
        builder.setView(v);

        // Only optional updates get a cancel button; it sets cancelDownload so the loop stops
        // after its current chunk, and no install follows.
        if (!forceUpdate) {
            builder.setNegativeButton(ObfuscatedStrings.decrypt(""),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            cancelDownload = true;
                        }
                    });
        }

        progressDialog = builder.create();
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The download starts after the views are bound, because the handler writes to progressBar
        // and progressText.
        startDownload();
    }

    public void startDownload() {
        //启动新线程下载软件
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(downloadUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // The content length is -1 when the server sends none; progress is then not
                    // updated.
                    int length = conn.getContentLength();
                    InputStream stream = conn.getInputStream();

                    // The storage path is resolved on the download thread, not the UI thread.
                    saveDir = getStoragePath() + ObfuscatedStrings.decrypt("");
                    File file = new File(saveDir);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // The file name uses currentVersion, not latestVersion.
                    apkPath = saveDir + currentVersion + ObfuscatedStrings.decrypt("");
                    File apkFile = new File(apkPath);
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte[] buf = new byte[1024];
                    // Progress is count over length as a whole percent, so 1024 of 2048 bytes
                    // gives 50; a progress message is sent for every read, including the last one.
                    do {
                        int readNum = stream.read(buf);
                        count += readNum;
                        if (length > 0)
                        progress = (int) (((float) count / length) * 100);
                        //发送更新进度
                        handler.sendEmptyMessage(MSG_PROGRESS);
                        // A read of -1 at end of stream sends MSG_FINISH and ends the loop; a
                        // cancel ends it without that message.
                        if (readNum <= 0) {
                            //下载完毕而且写入完毕后再安装
                            handler.sendEmptyMessage(MSG_FINISH);
                            break;
                        }
                        fos.write(buf, 0, readNum);
                    } while (!cancelDownload);//点击取消按钮停止下载
                    fos.close();
                    stream.close();
                } catch (Exception e) {
                    // 发送出错信息
                    handler.sendEmptyMessage(MSG_ERROR);
                    e.printStackTrace();
                    Log.e(ObfuscatedStrings.decrypt(""), String.valueOf(e.getMessage()));
                }
            }
        }
        ).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS: //更新进度显示
                    progressBar.setProgress(progress);
                    progressText.setText(progress + ObfuscatedStrings.decrypt(""));
                    break;
                case MSG_FINISH://下载安装。
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    installApk();
                    break;
                case MSG_ERROR://更新出错。
                    // On error the progress dialog is dismissed only for forced updates; an
                    // optional update keeps it open with its cancel button.
                    if (forceUpdate && progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(context, ObfuscatedStrings.decrypt(""), Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressLint("SdCardPath")
    public String getStoragePath() {
        String sdStatus = Environment.getExternalStorageState();
        // Shows a toast and returns null when external storage is not in the expected state.
        if (!sdStatus.equals(ObfuscatedStrings.decrypt("")))
        {
            Toast.makeText(context, ObfuscatedStrings.decrypt(""), Toast.LENGTH_LONG).show();
            return null;
        }
        return Environment.getExternalStorageDirectory().toString();
    }

    /**
     * 安装新版本软件.
     */
    public void installApk() {
        File file = new File(apkPath);
        // Does nothing if the downloaded file is missing.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(ObfuscatedStrings.decrypt(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The data URI is a decoded prefix plus the absolute file path, paired with a decoded MIME
        // type.
        intent.setDataAndType(Uri.parse(ObfuscatedStrings.decrypt("") + file.toString()),
                ObfuscatedStrings.decrypt(""));
        context.startActivity(intent);
        // The app exits as soon as the install activity has been started; exitApp finishes tracked
        // activities and calls System.exit.
        ActivityStack.getInstance().exitApp();
    }
}
