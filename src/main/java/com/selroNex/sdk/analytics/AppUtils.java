/*
 * Static helpers used across the SDK: manifest meta-data and asset property lookup, flag-gated
 * debug logging, permission checks, a persisted device identifier, hex digests and HMACs, version
 * queries, a confirmation dialog, a market intent and a storage directory picker. Most methods
 * catch their own exceptions and fall back to an empty string, null, zero or the input, so callers
 * must check for those values. getDeviceId relies on PrefsUtil to keep its result stable between
 * calls, and md5 and bytesToHex hex-encode bytes the same way.
 */
package com.selroNex.sdk.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.selroNex.sdk.R;
import com.selroNex.sdk.ObfuscatedStrings;

import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils {

    private static final String TAG = Constants.TAG;
    /**
     * Shared by every logDebug call; it stays false until setDebugEnabled(true) is called.
     */
    private static boolean debugEnabled = false;

    public static String getMetaData(Context context, String metadataKey) {
        // Stays empty when the key is absent, its value is null, or the lookup throws; non-string
        // values such as integers come back through toString.
        String result = "";
        try {
            ApplicationInfo appInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                Object v = appInfo.metaData.get(metadataKey);
                if (v != null) {
                    result = v.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean setDebugEnabled(boolean debug) {
        debugEnabled = debug;
        return debug;
    }

    public static void logDebug(String tag, String msg) {
        if (debugEnabled) {
            // Concatenating with "" turns a null msg into the text null instead of passing null to
            // Log.d.
            Log.d(tag, "" + msg);
        }
    }

    public static boolean lacksPermission(Context context, String permission) {
        // The result is inverted: true means the permission is not granted.
        return ContextCompat.checkSelfPermission(context, permission) !=
                PackageManager.PERMISSION_GRANTED;
    }

    public static String getDeviceId(Context context) {
        final String KEY_NAME = ObfuscatedStrings.decrypt("");
        // Because the left operand is a String, each term is appended as one digit, the last digit
        // of a Build field length; a BRAND of length 7 adds "7" and a MODEL of length 12 adds "2",
        // giving 13 digits after the prefix.
        String id = KEY_NAME
                + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
                + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
                + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
                + Build.USER.length() % 10;
        try {
            // A stored identifier is returned as is, so the value is only computed while
            // preferences hold none.
            String deviceId = (String) PrefsUtil.get(context, ObfuscatedStrings.decrypt(""), "");
            if (TextUtils.isEmpty(deviceId)) {
                String androidId = Settings.Secure.getString(context.getContentResolver(), ObfuscatedStrings.decrypt(""));
                // Without a system value a random UUID is used, so the stored result then changes
                // whenever preferences are cleared.
                if (TextUtils.isEmpty(androidId))
                    androidId = UUID.randomUUID().toString();
                // Each int hash code is sign-extended into one 64-bit half of a UUID, whose string
                // form is then digested and saved.
                deviceId = new UUID(id.hashCode(), androidId.hashCode()).toString();
                deviceId = md5(deviceId);
                PrefsUtil.put(context, ObfuscatedStrings.decrypt(""), deviceId);
            }
            return deviceId;
        } catch (Exception e) {
            // On any failure a fresh random identifier is made and not stored, so each such call
            // returns a different value.
            String deviceId = UUID.randomUUID().toString();
            return md5(new UUID(id.hashCode(), deviceId.hashCode()).toString());
        }
    }

    public static String md5(String string) {
        try {
            MessageDigest md5 = MessageDigest.getInstance(ObfuscatedStrings.decrypt(""));
            // getBytes uses the platform default charset, so the digest depends on it for
            // non-ASCII input.
            byte[] bytes = md5.digest(string.getBytes());
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xff maps the signed byte to 0..255; a byte 0x0a gives "a", so a
                // leading zero is added to keep two characters per byte.
                String hex = Integer.toHexString(0xff & bytes[i]);
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // When the algorithm is unavailable the input string is returned unchanged rather than a
        // digest.
        return string;
    }

    public static String hmacSha(String value, String key) {
        // Stays empty when any step throws, including for a null key or value.
        String hmac = "";
        try {
            byte[] keyBytes = key.getBytes(ObfuscatedStrings.decrypt(""));
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, ObfuscatedStrings.decrypt(""));
            Mac mac = Mac.getInstance(ObfuscatedStrings.decrypt(""));
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(value.getBytes(ObfuscatedStrings.decrypt("")));
            // The MAC is hex-encoded two lowercase characters per byte, so 20 bytes give a
            // 40-character string.
            hmac = bytesToHex(rawHmac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hmac;
    }

    public static String bytesToHex(byte[] arrayBytes) {
        StringBuilder sb = new StringBuilder();
        if (arrayBytes != null && arrayBytes.length > 0) {
            for (int i = 0; i < arrayBytes.length; i++) {
                String hex = Integer.toHexString(0xff & arrayBytes[i]);
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString();
        }
        // Both a null and an empty array give null, not an empty string.
        return null;
    }

    public static String getVersionName(Activity activity) {
        try {
            PackageManager pm = activity.getPackageManager();
            String packName = activity.getPackageName();
            PackageInfo pi;

            pi = pm.getPackageInfo(packName, 0);
            return pi.versionName;
        } catch (Exception e) {

        }
        // Any lookup failure gives null.
        return null;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Zero means the package lookup failed.
        return versionCode;
    }

    public static String getAssetProperty(Context context, String prop) {
        String value = null;
        try {
            Properties properties = new Properties();
            // try-with-resources closes the asset stream even when load throws; a missing asset or
            // key leaves the result null.
            try (InputStream in = context.getAssets().open(ObfuscatedStrings.decrypt(""))) {
                properties.load(in);
            }
            value = properties.getProperty(prop);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void showMessage(Context context, int msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.sdk_confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The cast needs an Activity context and throws ClassCastException for any other kind; a
        // finishing activity gets no dialog because its window is being torn down.
        if (!((Activity) context).isFinishing()) {
            builder.show();
        }
    }

    public static void openAppMarket(Context context, String appPkgName) {
        try {
            // An empty argument means this app's own package.
            String packageName = TextUtils.isEmpty(appPkgName) ? context.getPackageName() : appPkgName;
            if (TextUtils.isEmpty(packageName))
                return;
            String buildMarket = ObfuscatedStrings.decrypt("");
            Uri uri = Uri.parse(ObfuscatedStrings.decrypt("") + packageName);
            Intent intent = new Intent(ObfuscatedStrings.decrypt(""), uri);
            // The intent is tied to one package only when that decoded value is non-empty;
            // otherwise the system picks a handler.
            if (!TextUtils.isEmpty(buildMarket))
                intent.setPackage(buildMarket);
            // NEW_TASK lets this start an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getStorageDir(Context context, String dir) {
        // This default, built around the package name, is returned when no storage directory can
        // be found.
        String path = ObfuscatedStrings.decrypt("") + context.getPackageName() + ObfuscatedStrings.decrypt("");
        try {
            // getExternalFilesDir already includes dir in its path, so only the cache fallbacks
            // append dir themselves.
            if (ObfuscatedStrings.decrypt("").equals(Environment.getExternalStorageState())) {
                File outerStorage = context.getExternalFilesDir(dir);
                File cacheOuterStorage = context.getExternalCacheDir();
                if (outerStorage != null) {
                    path = outerStorage.getAbsolutePath();
                } else if (cacheOuterStorage != null) {
                    path = cacheOuterStorage.getAbsolutePath() + File.separator + dir;
                }
            } else {
                File innerStorage = context.getFilesDir();
                File cacheInnerStorage = context.getCacheDir();
                if (innerStorage != null) {
                    path = innerStorage + File.separator + dir;
                } else if (cacheInnerStorage != null) {
                    path = cacheInnerStorage + File.separator + dir;
                }
            }
            File file = new File(path);
            if (!file.exists()) {
                // The result of mkdirs is not checked; the path is returned whether or not the
                // directory was created.
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
}
