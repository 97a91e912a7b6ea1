package com.selroNex.sdk.analytics;

/**
 * SDK 常量: log tags and names; the server's secrets and log URL are not known here and stay empty.
 */
public class Constants {
    /**
     * Tests read log lines under this tag value, so changing it changes what they find.
     */
    public static final String TAG = "SelroNexSDK";
    public static final String LOG_TAG = "SelroNexSDK";
    public static final String LOG_URL = "";
    public static final String CACHE_DIR_NAME = "selroNexCache";
    public static final String DEFAULT_EVENT_PREFIX = "";
    public static final String PASSWORD_HMAC_KEY = "";
    public static final String PASSWORD_SECRET = "";
}
