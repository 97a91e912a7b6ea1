package com.selroNex.sdk.Javabean;

import com.selroNex.sdk.ObfuscatedStrings;

public class SdkPayInfo {

    public static String productId;
    public static String serverId;
    public static String uid;
    public static String shopId;
    public static String roleId;
    public static String level;
    public static String amount;
    public static String extra;


    @Override
    public String toString() {
        return ObfuscatedStrings.decrypt("") + productId + "'" +
                ObfuscatedStrings.decrypt("") + serverId + "'" +
                ObfuscatedStrings.decrypt("") + uid + "'" +
                ObfuscatedStrings.decrypt("") + shopId + "'" +
                ObfuscatedStrings.decrypt("") + roleId + "'" +
                ObfuscatedStrings.decrypt("") + level + "'" +
                ObfuscatedStrings.decrypt("") + amount + "'" +
                ObfuscatedStrings.decrypt("") + extra + "'}";
    }
}
