package com.selroNex.sdk.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selroNex.sdk.ObfuscatedStrings;

import java.lang.ref.SoftReference;

public class ToastUtil {
    private ToastUtil() {
    }

    private static Toast imageToast;
    private static Toast textToast;
    private static Handler mainHandler;

    public static void showIconToast(Context ctn, Object obj, int res) {
        final Toast mToast = Toast.makeText(ctn.getApplicationContext(), obj + "", Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout mLL = (LinearLayout) mToast.getView();
        if (res != 0 && mLL != null) { // 是否传入显示图片的参数，文字Toast无视图时不加图片
            ImageView mIV = new ImageView(ctn.getApplicationContext());
            mIV.setImageResource(res);
            mLL.addView(mIV, 0); // 将图片显示在提示文字左边
            mToast.show();

        }

        if (res == 0 || mLL == null) {
            mToast.show();
        }
    }

    // 原始样式
    /**
     * if call showToast() synchronously, this one will replace another.
     *
     * @param object
     *            the information which will show.
     */
    public static void showToast(final Context ctn, final String object) {
        try {
            if (ObfuscatedStrings.decrypt("").equalsIgnoreCase(Thread.currentThread().getName())) {
                showCachedToast(ctn, object);
            }
            else {
                if (null == mainHandler) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showCachedToast(ctn, object);
                    }
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMessage(final Context ctn, final int res) {
        try {
            if (ObfuscatedStrings.decrypt("").equalsIgnoreCase(Thread.currentThread().getName())) {
                showCachedToastRes(ctn, res);
            }
            else {
                if (null == mainHandler) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showCachedToastRes(ctn, res);
                    }
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static SoftReference<Toast> cachedToast;

    private static void showCachedToast(Context ctn, String object) {
        try {
            if (null == cachedToast || null == cachedToast.get()) {
                cachedToast = new SoftReference<>(Toast.makeText(ctn, object, Toast.LENGTH_SHORT));
            }
            cachedToast.get().setText(object + "");
            cachedToast.get().show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showCachedToastRes(Context ctn, int res) {
        try {
            if (null == cachedToast || null == cachedToast.get()) {
                cachedToast = new SoftReference<>(Toast.makeText(ctn, res, Toast.LENGTH_SHORT));
            }
            cachedToast.get().setText(res);
            cachedToast.get().show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
