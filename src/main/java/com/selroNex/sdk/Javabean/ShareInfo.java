package com.selroNex.sdk.Javabean;

public class ShareInfo {
    public static String uid;
    public static String roleId;
    public static String serverId;
    public static String dsp;
    public static String andLink;
    public static String shareId;

}
