package com.tallemex.weplay;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.selroNex.sdk.Interfaces.MyExternalInterface;
import com.selroNex.sdk.Javabean.SdkLogincallBack;
import com.selroNex.sdk.Javabean.SdkPayInfo;
import com.selroNex.sdk.Javabean.UpdateInfo;
import com.selroNex.sdk.listener.SDKInterfaceInitListener;
import com.selroNex.sdk.listener.SDKLoginListener;
import com.unity3d.player.UnityPlayer;

public class mybestAPI {
    private static Activity _currentActivity = null;
    private final static String TAG = "mybest_API";
    public static String UNITYObjName, UNITYFuncName;
    private static boolean outlog = false;

    public Activity getCurrentActivity() {
        if (_currentActivity == null) {
            _currentActivity = UnityPlayer.currentActivity;
        }
        return _currentActivity;
    }

    public void setUnityRootName(String gobjectName, String functionName) {
        UNITYObjName = gobjectName;
        UNITYFuncName = functionName;

    }


    public static void sendMessageToUnity(String msg) {
        UnityPlayer.UnitySendMessage(UNITYObjName, UNITYFuncName, msg);
    }

    public boolean getlogsetting() {
        try {
            ApplicationInfo ai = _currentActivity.getPackageManager()
                    .getApplicationInfo(_currentActivity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            return bundle.getBoolean("mybestsdklog");
        } catch (Exception e) {

        }
        return false;

    }

    /**
     * APP初始化调用.
     *
     *
     * @param GameName    游戏名
     * @param GameID      游戏ID
     * @param ChannelName 渠道名称
     */

    public void init(String GameName, String GameID, String ChannelName) {
        Activity mActivity = getCurrentActivity();
        outlog = getlogsetting();
        MyExternalInterface.getInstance().isStartLog(outlog);

        MyExternalInterface.getInstance().SDKInit(mActivity, GameName, GameID, ChannelName,
                new SDKInterfaceInitListener() {
                    @Override
                    public void initSuccess(String result) {
                        if (outlog) {
                            Log.d(TAG, "SDKInitsuccese-result====" + result);
                        }
                    }

                    @Override
                    public void initFail(String result) {
                        if (outlog) {
                            Log.d(TAG, "SDKInitfail-result====" + result);
                        }
                    }
                });

    }

    //销毁Sdk SdkDestroy
    public void SDKDestroy() {
        MyExternalInterface.getInstance().onDestroy(_currentActivity);
    }


	/*----------SDK登录-----------*/
    public void SDKLogin() {
        MyExternalInterface.getInstance().SDKLogin(_currentActivity, new SDKLoginListener() { // 调用sdk的登录接口
            @Override
            public void onSuccess(int code, SdkLogincallBack logininfo) {
                String gameSign = SdkLogincallBack.gameSign;
                String loginTime = SdkLogincallBack.loginTime;
                String uid = SdkLogincallBack.uid;
                String username = SdkLogincallBack.username;
                String fbImageUrl = SdkLogincallBack.fbImageUrl;
                String fbName = SdkLogincallBack.fbName;
                if (fbName == null) {
                    fbName = "";
                    fbImageUrl = "";
                }
                //返回值
                String rec = "success" + "|" + uid + "|" + loginTime + "|" + username + "|" + gameSign + "|" + fbName + "|"
                        + fbImageUrl;

                if (outlog) {
                    Log.d(TAG, rec);
                }
                sendMessageToUnity(rec);
            }

            @Override
            public void onFail(int code, String msg) {
                String rec = "fail" + "|" + code + "|" + msg;
                if (outlog) {
                    Log.d(TAG, rec);
                }
                sendMessageToUnity(rec);
            }
        });
    }

    /**
     * 支付接口
     *
     * @param productid   商品id
     * @param paymenttype 购买数量
     */
    public void SDKPay(String productid, String paymenttype) {
        SdkPayInfo pay = new SdkPayInfo();
        pay.shopId = productid;
        pay.amount = paymenttype;

        MyExternalInterface.getInstance().SDKPay(_currentActivity, pay, "WEBPAY");

    }

    /**
     * 角色信息收集 EvtEnterGame
     *
     * @param uid    用户id
     * @param roleId 角色id
     */
    public void SDKEvt_EnterGame(String uid, String roleId) {   //{'uid':'88','roleId':'1','serverId':'1','level':'1'}

        UpdateInfo use_info = new UpdateInfo();
        use_info.uid = uid;
        //required 数据不能为空
        use_info.serverId = "1";
        use_info.roleId = roleId;
        use_info.level = "1";

        MyExternalInterface.getInstance().SDKEnterGame(_currentActivity, use_info);
    }


    /**
     * EvtAchieveSR
     */
    public void SDKEvt_AchieveSR(String uid, String roleId) {   //{'uid':'88','roleId':'1','serverId':'1','level':'1'}

        UpdateInfo use_info = new UpdateInfo();
        use_info.uid = uid;
        use_info.serverId = "1";
        //sever 必填写，其他的可以理论填写
        use_info.roleId = roleId;
        use_info.level = "1";
        MyExternalInterface.getInstance().SDKAchieveSR(_currentActivity, use_info);

    }


    /**
     * EvtAchieveMR
     */
    public void SDKEvt_AchieveMR(String uid, String roleId) {   //{'uid':'88','roleId':'1','serverId':'1','level':'1'}

        UpdateInfo use_info = new UpdateInfo();

        use_info.uid = uid;
        use_info.serverId = "1";
        //sever 必填写，其他的可以理论填写
        use_info.roleId = roleId;
        use_info.level = "1";

        MyExternalInterface.getInstance().SDKAchieveMR(_currentActivity, use_info);

    }

    /**
     * EvtAchieveLR
     */
    public void SDKEvt_AchieveLR(String uid, String roleId) {   //{'uid':'88','roleId':'1','serverId':'1','level':'1'}

        UpdateInfo use_info = new UpdateInfo();

        use_info.uid = uid;
        //sever 必填写，其他的可以理论填写
        use_info.serverId = "1";
        use_info.roleId = roleId;
        use_info.level = "1";
        MyExternalInterface.getInstance().SDKAchieveLR(_currentActivity, use_info);
    }

    /**
     * 上报游戏支付
     * orderId 是一个字符串，用于唯一确定正在报告的交易
     */
    public void SDKEvt_PayRevenue(String uid, String roleId, String orderId, int tranx_amt) {   //{'uid':'88','roleId':'1','serverId':'1','level':'1'}

        UpdateInfo use_info = new UpdateInfo();

        use_info.uid = uid;
        use_info.serverId = "1";
        //sever 必填写，其他的可以理论填写
        use_info.roleId = roleId;
        use_info.level = "1";
        use_info.orderId = orderId;
        use_info.amount = String.valueOf(tranx_amt);
        MyExternalInterface.getInstance().SDKPayRevenue(_currentActivity, use_info);

    }

    public void SDKEvt_GamesNumber(String uid, String roleId, int tranx_amt) {
        //{'uid':'88','roleId':'1','serverId':'1','level':'1'}
        UpdateInfo use_info = new UpdateInfo();

        use_info.uid = uid;
        use_info.serverId = "1";
        use_info.roleId = roleId;
        use_info.number = String.valueOf(tranx_amt);

        MyExternalInterface.getInstance().SDKGamesNumber(_currentActivity, use_info);
    }

    public void SDKEvt_OnLoginEvent(String eventName, int transaction_id) {
        String ids = String.valueOf(transaction_id);
        MyExternalInterface.getInstance().SDKOnLoginEvent(_currentActivity, eventName, ids);


    }

    public void SDKShare() {

    }
}
