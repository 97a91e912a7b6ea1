package com.selroNex.sdk.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.selroNex.sdk.ObfuscatedStrings;
import com.selroNex.sdk.config.SdkConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class DeviceNetInfo {
    //================网络相关
    /**
     * Unknown network class.
     */
    public static final int NET_TYPE_UNKNOWN = 0;
    /**
     * Current network is GPRS
     */
    public static final int NET_TYPE_GPRS = 1;
    /**
     * Current network is EDGE
     */
    public static final int NET_TYPE_EDGE = 2;
    /**
     * Current network is UMTS
     */
    public static final int NET_TYPE_UMTS = 3;
    /**
     * Current network is CDMA
     *
     */
    public static final int NET_TYPE_CDMA = 4;
    /**
     * Current network is EVDO revision 0
     *
     */
    public static final int NET_TYPE_EVDO_0 = 5;
    /**
     * Current network is EVDO revision A
     *
     */
    public static final int NET_TYPE_EVDO_A = 6;
    /**
     * Current network is 1xRTT
     *
     */
    public static final int NET_TYPE_1XRTT = 7;
    /**
     * Current network is HSDPA
     *
     */
    public static final int NET_TYPE_HSDPA = 8;
    /**
     * Current network is HSUPA
     */
    public static final int NET_TYPE_HSUPA = 9;
    /**
     * Current network is HSPA
     *
     */
    public static final int NET_TYPE_HSPA = 10;
    /**
     * Current network is iDen
     *
     */
    public static final int NET_TYPE_IDEN = 11;
    /**
     * Current network is EVDO revision B
     *
     */
    public static final int NET_TYPE_EVDO_B = 12;
    /**
     * Current network is LTE
     *
     */
    public static final int NET_TYPE_LTE = 13;
    /**
     * Current network is eHRPD
     *
     */
    public static final int NET_TYPE_EHRPD = 14;
    /**
     * Current network is HSPA+
     *
     */
    public static final int NET_TYPE_HSPAP = 15;

    private static final int NET_ERROR_CODE = -1;
    private static final int NET_WIFI = -101;
    private static final int NET_WIFI_CODE = -101;
    private static final int NET_NONE_CODE = -1;
    // network type classification
    private static final int CATEGORY_OTHER = 0;
    private static final int CATEGORY_2G = 1;
    private static final int CATEGORY_3G = 2;
    private static final int CATEGORY_4G = 3;

    private static DecimalFormat mSizeFormat = new DecimalFormat(ObfuscatedStrings.decrypt(""));

    private static String getWifiMacAddress(Context iContext) {
        try {
            WifiManager myWifiManager = (WifiManager) iContext.getSystemService(ObfuscatedStrings.decrypt(""));
            WifiInfo myWifiInfo = myWifiManager.getConnectionInfo();
            String mac;
            if (myWifiManager.isWifiEnabled()) {
                // WifiInfo里有, WifiMac地址, BSSID，SSID，IP 等等信息
                mac = myWifiInfo.getMacAddress();
                if (mac != null) {
                    mac = mac.replace(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
                    mac = mac.toLowerCase();
                    return mac;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getCpuSerial() {
        String serial = runCommandAndFind(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        if (serial != null && serial.length() > 0) {
            AppUtils.logDebug(SdkConfig.TAG, ObfuscatedStrings.decrypt("") + serial);
            if (serial.length() > 0 && serial.contains(ObfuscatedStrings.decrypt(""))) {
                String value = serial.substring(serial.indexOf(ObfuscatedStrings.decrypt("")) + 6, serial.length() - 1);
                if (value.length() > 1) {
                    serial = value.replaceAll(" ", "");
                }
            }
            return serial;
        }
        return null;
    }

    public static String runCommandAndFind(String cmd, String filter) {
        String strResult = "";
        try {
            Process p = Runtime.getRuntime().exec(cmd);
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            BufferedReader input = new BufferedReader(ir);
            // returns null when no line contains the filter
            String str;
            do {
                str = input.readLine();
            } while (str != null && !str.contains(filter));
            input.close();
            p.destroy();
            return str;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strResult;
    }

    public static boolean isNetworkConnected(final Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(ObfuscatedStrings.decrypt(""));
            if (manager == null) {
                ToastUtil.showToast(context, ObfuscatedStrings.decrypt(""));
                return false;
            }
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ToastUtil.showToast(context, ObfuscatedStrings.decrypt(""));
        return false;
    }

    public static String formatSize(long size) {
        float tSize = size;
        String sub = ObfuscatedStrings.decrypt("");
        if (tSize > 900) {
            sub = ObfuscatedStrings.decrypt("");
            tSize = tSize / 1024;
        }
        if (tSize > 900) {
            sub = ObfuscatedStrings.decrypt("");
            tSize = tSize / 1024;
        }
        if (tSize > 900) {
            sub = ObfuscatedStrings.decrypt("");
            tSize = tSize / 1024;
        }
        if (tSize > 900) {
            sub = ObfuscatedStrings.decrypt("");
            tSize = tSize / 1024;
        }
        return mSizeFormat.format(tSize) + sub;
    }

    public static String formatSizeWithUnit(long size) {
        float tSize = size;
        String sub = ObfuscatedStrings.decrypt("");
        if (tSize > 900) {
            sub = ObfuscatedStrings.decrypt("");
            tSize = tSize / 1024;
        }
        if (tSize > 900) {
            sub = ObfuscatedStrings.decrypt("");
            tSize = tSize / 1024;
        }
        if (tSize > 900) {
            sub = ObfuscatedStrings.decrypt("");
            tSize = tSize / 1024;
        }
        if (tSize > 900) {
            sub = ObfuscatedStrings.decrypt("");
            tSize = tSize / 1024;
        }
        return mSizeFormat.format(tSize) + sub + ObfuscatedStrings.decrypt("");
    }

    public static String formatSizeMultiline(long size) {
        float tSize = size;
        String sub = ObfuscatedStrings.decrypt("");
        if (tSize > 1000) {
            sub = ObfuscatedStrings.decrypt("");
            tSize = tSize / 1024;
            if (tSize > 1000) {
                sub = ObfuscatedStrings.decrypt("");
                tSize = tSize / 1024;

                if (tSize > 1000) {
                    sub = ObfuscatedStrings.decrypt("");
                    tSize = tSize / 1024;
                }
            }
        }
        return mSizeFormat.format(tSize) + "\n" + sub + ObfuscatedStrings.decrypt("");
    }

    public static String getOperatorInfo(Context context) {
        String info = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(ObfuscatedStrings.decrypt(""));
            info = ObfuscatedStrings.decrypt("") + telephonyManager.getSimCountryIso();
            info += ObfuscatedStrings.decrypt("") + telephonyManager.getNetworkOperator();
            info += ObfuscatedStrings.decrypt("") + telephonyManager.getNetworkOperatorName();
            info += ObfuscatedStrings.decrypt("") + telephonyManager.getNetworkCountryIso();
            info += ObfuscatedStrings.decrypt("") + telephonyManager.getNetworkType();
            info += ObfuscatedStrings.decrypt("") + telephonyManager.getDataState();
        } catch (Exception ex) {
            ex.printStackTrace();
            info = "";
        }
        return info;
    }

    public static String getNetworkTypeName(Context iContext) {
        int type = getRawNetworkType(iContext);
        String typeName = ObfuscatedStrings.decrypt("");
        switch (type) {
            case NET_WIFI:
                typeName = ObfuscatedStrings.decrypt("");
                break;
            case CATEGORY_2G:
                typeName = ObfuscatedStrings.decrypt("");
                break;
            case CATEGORY_3G:
                typeName = ObfuscatedStrings.decrypt("");
                break;
            case CATEGORY_4G:
                typeName = ObfuscatedStrings.decrypt("");
                break;
            case NET_ERROR_CODE:
                typeName = ObfuscatedStrings.decrypt("");
                break;
            default:
                typeName = ObfuscatedStrings.decrypt("");
        }
        return typeName;
    }

    private static int getRawNetworkType(Context context) {
        int networkType = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(ObfuscatedStrings.decrypt(""));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                int netType = networkInfo.getType();
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    networkType = NET_WIFI_CODE;
                } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(ObfuscatedStrings.decrypt(""));
                    networkType = telephonyManager.getNetworkType();
                }
            } else {
                networkType = NET_NONE_CODE;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return toNetworkCategory(networkType);
    }

    private static int toNetworkCategory(int rawNetworkType) {
        switch (rawNetworkType) {
            case NET_WIFI_CODE:
                return NET_WIFI;
            case NET_NONE_CODE:
                return NET_ERROR_CODE;
            case NET_TYPE_GPRS:
            case NET_TYPE_EDGE:
            case NET_TYPE_CDMA:
            case NET_TYPE_IDEN:
            case NET_TYPE_1XRTT:
                return CATEGORY_2G;
            case NET_TYPE_UMTS:
            case NET_TYPE_HSDPA:
            case NET_TYPE_HSUPA:
            case NET_TYPE_HSPA:
            case NET_TYPE_EVDO_0:
            case NET_TYPE_EVDO_A:
            case NET_TYPE_EVDO_B:
            case NET_TYPE_EHRPD:
            case NET_TYPE_HSPAP:
                return CATEGORY_3G;
            case NET_TYPE_LTE:
                return CATEGORY_4G;
            default:
                return CATEGORY_OTHER;
        }
    }
}
