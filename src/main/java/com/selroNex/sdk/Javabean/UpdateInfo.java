package com.selroNex.sdk.Javabean;

public class UpdateInfo {

    public static String uid;
    /***
     * 服务器ID
     */
    public static String serverId;
    /***
     * 角色id
     */
    public static  String roleId;
    /***
     * 操作类型
     */
    public  static String actionType;
    public  static String changeNum;
    public static String number;
    /*****
     * 等级
     */
    public  static String level;
    public static String orderId;
    public  static String amount;

}
