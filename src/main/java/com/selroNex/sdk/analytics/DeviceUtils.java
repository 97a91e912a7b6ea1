package com.selroNex.sdk.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.selroNex.sdk.ObfuscatedStrings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 设备工具类。
 *
 */
public class DeviceUtils {

    /**
     * 按名称查找当前包中的资源Id。
     *
     * @param ctx
     * @param name
     */
    public static int getLayoutId(Context ctx, String name) {
        Resources res = ctx.getResources();
        String pkg = ctx.getPackageName();
        return res.getIdentifier(name, ObfuscatedStrings.decrypt(""), pkg);
    }

    /**
     * 按名称查找当前包中的资源Id。
     *
     * @param ctx
     * @param name
     */
    public static int getStyleId(Context ctx, String name) {
        Resources res = ctx.getResources();
        String pkg = ctx.getPackageName();
        return res.getIdentifier(name, ObfuscatedStrings.decrypt(""), pkg);
    }

    /**
     * 按名称查找当前包中的资源Id。
     *
     * @param ctx
     * @param name
     */
    public static int findResourceIdOfType(Context ctx, String name) {
        Resources res = ctx.getResources();
        String pkg = ctx.getPackageName();
        return res.getIdentifier(name, ObfuscatedStrings.decrypt(""), pkg);
    }

    /**
     * 按名称查找当前包中定义的String串。
     *
     * @param ctx
     * @param name
     */
    public static String findStringResource(Context ctx, String name) {
        Resources res = ctx.getResources();
        String pkg = ctx.getPackageName();
        return res.getString(res.getIdentifier(name, ObfuscatedStrings.decrypt(""), pkg));
    }

    /**
     * 按预设正则剔除字符串中的匹配内容，并去除首尾空白。
     *
     * @param source
     * @throws PatternSyntaxException
     */
    public static String stripMatches(String source) throws PatternSyntaxException {
        String regex = ObfuscatedStrings.decrypt("");
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(source);
        return m.replaceAll("").trim();
    }

    /**
     * 获取指定资源对应的pixel值
     *
     * @param ctx
     * @param name
     */
    public static int getDimension(Context ctx, String name) {
        try {
            Resources res = ctx.getResources();
            String pkg = ctx.getPackageName();
            return res.getDimensionPixelSize(res.getIdentifier(name, ObfuscatedStrings.decrypt(""), pkg));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取本地IP。
     *
     * @param activity
     * @return ip字符串
     */
    public static String getActivityIpAddress(Activity activity) {
        return getIpAddress();
    }

    /**
     * 计算字符串摘要的十六进制表示。
     *
     * @param password
     */
    public static String md5Hex(String password) {
        if (TextUtils.isEmpty(password)) {
            return "";
        }

        try {
            MessageDigest md = MessageDigest.getInstance(ObfuscatedStrings.decrypt(""));

            byte[] bytes = password.getBytes();
            byte[] digest = md.digest(bytes);

            String temp = "";
            int a = 0;
            int len = digest.length;
            for (int i = 0; i < len; i++) {
                a = digest[i] & 0xff;
                temp += Integer.toHexString(a).length() == 1 ? ObfuscatedStrings.decrypt("") + Integer.toHexString(a)
                        : Integer.toHexString(a);
            }

            return temp;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 将整型IP地址按字节转换成字符串。
     *
     * @param ip
     */
    private static String formatIpAddress(int ip) {
        return (ip & 0xFF) + ObfuscatedStrings.decrypt("") + (0xFF & ip >> 8) + ObfuscatedStrings.decrypt("")
                + (0xFF & ip >> 16) + ObfuscatedStrings.decrypt("") + (0xFF & ip >> 24);
    }

    /**
     * 获取IP地址字符串。
     *
     * @return 字符串
     */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            InetAddress current;
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();

                while (inetAddresses.hasMoreElements()) {
                    current = inetAddresses.nextElement();
                    if (!current.isLoopbackAddress() && current instanceof Inet4Address) {
                        return current.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(ObfuscatedStrings.decrypt(""), e.toString());
        }

        return "";
    }

    /**
     * 输出调试语句。
     *
     * @param log
     */
    public static void logDebug(String log) {
        Log.d(ObfuscatedStrings.decrypt(""), log);
    }

    /* uuid文件名，修改它会导致已保存的标识无法读取 */
    private static final String uuidFileName = ObfuscatedStrings.decrypt("");

    /**
     * 获取手机唯一ID号
     *
     * @param context 设备上下文信息。
     * @return 返回设备唯一标识
     */
    public static synchronized String getDeviceId(Context context) {
        File file = new File(context.getFilesDir(), uuidFileName);
        try {
            if (!file.exists()) {
                writeUuidFile(context, file);
            }
            return readFile(file);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * 将UUID写入文件中。
     *
     * @param context
     * @param file
     * @throws IOException
     */
    private static void writeUuidFile(Context context, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        String deviceId = UUID.randomUUID().toString();
        logDebug(ObfuscatedStrings.decrypt("") + deviceId);
        String imeiStr;
        if (null != deviceId) {
            if (ObfuscatedStrings.decrypt("").equals(deviceId))
                imeiStr = UUID.randomUUID().toString();
            else

                imeiStr = deviceId;

        } else
            imeiStr = UUID.randomUUID().toString();

        out.write(imeiStr.getBytes());
        out.close();
    }

    /**
     * 从文件中读取UUID信息。
     *
     * @param file
     * @throws IOException
     */
    private static String readFile(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, ObfuscatedStrings.decrypt(""));
        byte[] bytes = new byte[(int) raf.length()];
        raf.readFully(bytes);
        raf.close();
        return new String(bytes);
    }


    /**
     * 获取手机屏幕方向
     *
     * @param mActivity
     */
    public static String getOrientationName(Activity mActivity) {
        int mConfigOrientation = mActivity.getResources().getConfiguration().orientation;
        if (mConfigOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ObfuscatedStrings.decrypt("");
        } else if (mConfigOrientation == Configuration.ORIENTATION_PORTRAIT) {
            return ObfuscatedStrings.decrypt("");
        }
        return ObfuscatedStrings.decrypt("");
    }
}
