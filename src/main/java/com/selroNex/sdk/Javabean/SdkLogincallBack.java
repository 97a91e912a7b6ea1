package com.selroNex.sdk.Javabean;

import com.selroNex.sdk.ObfuscatedStrings;

public class SdkLogincallBack {
    public static  String uid;
    public static String username;
    public static String gameSign;
    public static String loginTime;
    public static String fbImageUrl;
    public static String fbName;

    @Override
    public String toString() {
        return ObfuscatedStrings.decrypt("") + uid + "'" +
                ObfuscatedStrings.decrypt("") + username + "'" +
                ObfuscatedStrings.decrypt("") + gameSign + "'" +
                ObfuscatedStrings.decrypt("") + loginTime + "'}";
    }
}
