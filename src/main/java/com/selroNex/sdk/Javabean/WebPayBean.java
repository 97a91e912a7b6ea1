package com.selroNex.sdk.Javabean;

import com.selroNex.sdk.ObfuscatedStrings;

public class WebPayBean {

    /**
     * pay_memberid //商户ID
     * pay_orderid //订单号
     * pay_applydate //提交时间
     * pay_bankcode  //银行编码
     * pay_notifyurl //服务端返回地址
     * pay_callbackurl //页面跳转返回地址
     * pay_amount  //订单金额
     * pay_md5sign //MD5签名
     * <p>
     * pay_name // 真实姓名
     * pay_mobile // 手机号
     * pay_account // 银行卡号
     * pay_email // 邮箱
     */

    public String  pay_memberid;
    public String  pay_orderid;
    public String  pay_applydate;
    public String  pay_bankcode;
    public String  pay_notifyurl;
    public String  pay_callbackurl;
    public String  pay_amount;
    public String  pay_name;
    public String  pay_mobile;
    public String  pay_account;
    public String  pay_email;
    public String  pay_md5sign;
    public String  ActionUrl;
    private static  WebPayBean mInstance;

    public static  WebPayBean getInstance(){

        if (null==mInstance){
            mInstance =new  WebPayBean();
        }

        return mInstance;
    }


    @Override
    public String toString() {
        return ObfuscatedStrings.decrypt("") + pay_memberid + "'" +
                ObfuscatedStrings.decrypt("") + pay_orderid + "'" +
                ObfuscatedStrings.decrypt("") + pay_applydate + "'" +
                ObfuscatedStrings.decrypt("") + pay_bankcode + "'" +
                ObfuscatedStrings.decrypt("") + pay_notifyurl + "'" +
                ObfuscatedStrings.decrypt("") + pay_callbackurl + "'" +
                ObfuscatedStrings.decrypt("") + pay_amount + "'" +
                ObfuscatedStrings.decrypt("") + pay_name + "'" +
                ObfuscatedStrings.decrypt("") + pay_mobile + "'" +
                ObfuscatedStrings.decrypt("") + pay_account + "'" +
                ObfuscatedStrings.decrypt("") + pay_email + "'" +
                ObfuscatedStrings.decrypt("") + pay_md5sign + "'" +
                ObfuscatedStrings.decrypt("") + ActionUrl + "'}";
    }
}
