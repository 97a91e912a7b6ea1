/*
 * Runs in-app billing for the SDK through a shared PayManager, from store setup to purchase
 * reporting. initBilling builds a BillingHelper, registers a broadcast receiver and queries owned
 * purchases. The inventory listener then either reports each owned purchase to the game server
 * through reportPurchase or, when none are owned, creates a server order from the UserInfo
 * singleton. A successful or rejected report consumes the purchase, and consumeListener passes the
 * outcome to the caller's GooglePayListener. Both server calls sign their fields with an MD5 of an
 * ordered key/value string plus the app key from SdkConfig, and destroy releases the receiver and
 * helper.
 */
package com.selroNex.sdk.config;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.selroNex.sdk.Javabean.UserInfo;
import com.selroNex.sdk.ObfuscatedStrings;
import com.selroNex.sdk.R;
import com.selroNex.sdk.analytics.AppUtils;
import com.selroNex.sdk.analytics.Constants;
import com.selroNex.sdk.analytics.DeviceNetInfo;
import com.selroNex.sdk.analytics.DeviceUtils;
import com.selroNex.sdk.analytics.PrefsUtil;
import com.selroNex.sdk.analytics.ToastUtil;
import com.selroNex.sdk.listener.BaseListener;
import com.selroNex.sdk.listener.GooglePayListener;
import com.selroNex.sdk.register.LoadingDialog;
import com.selroNex.sdk.tracking.SdkManager;
import com.selroNex.sdk.util.BillingHelper;
import com.selroNex.sdk.util.BillingResult;
import com.selroNex.sdk.util.IabBroadcastReceiver;
import com.selroNex.sdk.util.Inventory;
import com.selroNex.sdk.util.Purchase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 支付管理类
 */

public class PayManager implements IabBroadcastReceiver.BroadcastListener {
    /**
     * Rebuilt by every createOrder and reportPurchase call. It is a LinkedHashMap so that
     * iteration follows insertion order, which fixes the field order inside the signed string the
     * server must reproduce.
     */
    Map<String, String> paramMap;
    GooglePayListener payListener;
    /**
     * Snapshot of paramMap's keys in insertion order, used to walk the map while building the
     * string to sign.
     */
    List<String> keyList;
    String payStatus = "";
    String tempValue = "";

    public Boolean enabled = true;

    /**
     * Last value produced by signData; reset at the start of each call so a failed signing never
     * returns an earlier result.
     */
    public String signature = "";
    /**
     * Filled from UserInfo in the inventory listener's no-purchase branch, just before createOrder
     * is called.
     */
    private String roleId, orderMoney, productId, payId, serverId;
    /**
     * Endpoint chosen by reportPurchase; its onError callback reads this field again when
     * uploading the failed record.
     */
    private String orderUrl;
    /**
     * Cached by initBilling and replaced by destroy; createOrder, the inventory listener and
     * startPurchaseWithCachedActivity all depend on it.
     */
    private Activity activity;
    /**
     * The three listeners are built once in the constructor and reused for every billing call, so
     * their callbacks always read the current payListener and billingHelper fields.
     */
    BillingHelper.InventoryListener inventoryListener;
    BillingHelper.ConsumeListener consumeListener;
    BillingHelper billingHelper;
    IabBroadcastReceiver broadcastReceive;
    BillingHelper.PurchaseListener purchaseListener;

    /**
     * Static, so it is shared by every instance; it is set true only after a successful setup with
     * a live helper, and false when setup fails.
     */
    public static boolean setupSucceeded = false;
    static final String TAG = Constants.TAG;
    private static PayManager instance = null;

    /**
     * Creates the shared instance on first call. The constructor is public, so other instances
     * with their own listeners and fields can also exist.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Starting values copied from SdkConfig at construction; createOrder and reportPurchase
     * re-read all three on each call, so later SdkConfig changes are used.
     */
    private String channelId = SdkConfig.channelId;

    private String secretKey = SdkConfig.appKey, appId = SdkConfig.appId;

    static String lastError = "";

    /**
     * Request code passed to every launchPurchaseFlow call in this class.
     */
    public static final int PAY_REQUEST_CODE = 10001;

    /**
     * Each listener checks billingHelper when its callback arrives and returns early once destroy
     * has cleared it.
     */
    public PayManager() {
        inventoryListener = new BillingHelper.InventoryListener() {
            @Override
            public void onQueryInventoryFinished(BillingResult result, Inventory inv) {
                AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
                // Drops callbacks that arrive after destroy has set the helper to null.
                if (billingHelper == null)
                    return;
                // payListener is only assigned in startPurchase, so a failure of the query started
                // by initBilling reaches a listener only if a purchase was started earlier.
                if (result.isFailure()) {
                    AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + result);
                    if (payListener != null) {
                        payListener.onFailed(ObfuscatedStrings.decrypt("") + result);
                    }
                    return;
                }
                // Every owned purchase is treated as not yet delivered. Its developer payload must
                // be a JSON object holding the order id, cp order id, role id, server id and user
                // id, which are forwarded with the sku, price, raw JSON and signature.
                List<Purchase> purchases = inv.getAllPurchases();
                if (null != purchases && purchases.size() > 0) {
                    try {
                        for (Purchase purchase : purchases) {
                            AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + purchase);
                            final String sku = purchase.getSku();
                            // The price is passed as text; reportPurchase parses it with
                            // BigDecimal, so a non-numeric price throws there and lands in the
                            // catch below.
                            String money = String.valueOf(purchase.getPrice());
                            final String purchaseJson = purchase.getOriginalJson();
                            final String purchaseSignature = purchase.getSignature();
                            AppUtils.logDebug(TAG,
                                    ObfuscatedStrings.decrypt("") + purchaseSignature);
                            AppUtils.logDebug(TAG,
                                    ObfuscatedStrings.decrypt("") + purchaseJson);
                            String orderData = purchase.getDeveloperPayload();
                            // A payload that is not JSON, or lacks one of the keys, throws inside
                            // the loop, so the remaining purchases are skipped on this pass.
                            JSONObject jsonObject = new JSONObject(orderData);
                            String orderId = jsonObject.getString(ObfuscatedStrings.decrypt(""));
                            String cpOrderId = jsonObject.getString(ObfuscatedStrings.decrypt(""));
                            String roleId = jsonObject.getString(ObfuscatedStrings.decrypt(""));
                            String serverId = jsonObject.getString(ObfuscatedStrings.decrypt(""));
                            String userId = jsonObject.getString(ObfuscatedStrings.decrypt(""));
                            // The listener passed here ignores both outcomes; the result of the
                            // report surfaces only through consumeListener after consumption.
                            reportPurchase(activity, cpOrderId, orderId, sku, money, purchaseJson, purchaseSignature,
                                    serverId, roleId, purchase, userId, new BaseListener() {

                                        @Override
                                        public void onSuccess(int requestCode, String msg) {
                                        }

                                        @Override
                                        public void onFail(int requestCode, String msg) {
                                        }
                                    });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // No owned purchases: the pending order details are copied from UserInfo into
                    // the fields, and an order is requested only when a server id has been set.
                    serverId = UserInfo.getUserinfoInstance().getServerId();
                    roleId = UserInfo.getUserinfoInstance().getRoleId();
                    payId = UserInfo.getUserinfoInstance().getPayId();
                    orderMoney = UserInfo.getUserinfoInstance().getOrderMoney();
                    productId = UserInfo.getUserinfoInstance().getProductId();
                    String extra = UserInfo.getUserinfoInstance().getExtra();
                    AppUtils.logDebug(TAG,
                            ObfuscatedStrings.decrypt(""));
                    if (!TextUtils.isEmpty(serverId)) {
                        createOrder(serverId, roleId, payId, orderMoney, productId, extra);
                    }
                }
                AppUtils.logDebug(TAG,
                        ObfuscatedStrings.decrypt(""));
            }
        };

        // Only tells payListener about the store result; it neither reports to the server nor
        // consumes, which happens later when an inventory query finds the purchase.
        purchaseListener = new BillingHelper.PurchaseListener() {
            @Override
            public void onPurchaseFinished(BillingResult result, Purchase purchase) {
                AppUtils.logDebug(TAG,
                        ObfuscatedStrings.decrypt("") + result
                                + ObfuscatedStrings.decrypt("") + purchase);

                if (billingHelper == null)
                    return;
                if (result.isFailure()) {
                    AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + result);
                    if (payListener != null) {
                        payListener.onFailed(ObfuscatedStrings.decrypt("") + result);
                    }
                    return;
                }

                AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
                if (payListener != null) {
                    payListener.onSuccess(ObfuscatedStrings.decrypt(""));
                }

                AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("")
                        + purchase.getToken());
            }
        };

        // Last step of a report: a successful consume sends the purchase description to
        // payListener.onSuccess, and any other result goes to onFailed.
        consumeListener = new BillingHelper.ConsumeListener() {
            @Override
            public void onConsumeFinished(Purchase purchase, BillingResult result) {
                AppUtils.logDebug(TAG,
                        ObfuscatedStrings.decrypt("") + purchase
                                + ObfuscatedStrings.decrypt("") + result);

                if (billingHelper == null)
                    return;
                if (result.isSuccess()) {
                    AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + purchase.toString());
                    if (payListener != null) {
                        payListener.onSuccess(ObfuscatedStrings.decrypt("") + purchase.toString());
                    }
                } else {
                    AppUtils.logDebug(TAG,
                            ObfuscatedStrings.decrypt("") + result);
                    if (payListener != null) {
                        payListener.onFailed(ObfuscatedStrings.decrypt("") + result);
                    }
                }
                AppUtils.logDebug(TAG,
                        ObfuscatedStrings.decrypt(""));
            }
        };
    }

    /**
     * 初始化内购工具类
     */
    public void initBilling(Activity activity) {
        // Creates a new helper on each call. Setup is asynchronous; on success it sets
        // setupSucceeded, registers the receiver and queries the inventory so unconsumed purchases
        // are reported at startup. On failure only the flag is cleared and nothing is registered.
        this.activity = activity;
        AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
        billingHelper = new BillingHelper(this.activity);
        billingHelper.enableDebugLogging(false);
        AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
        billingHelper.startSetup(new BillingHelper.SetupListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
                if (!result.isSuccess()) {
                    AppUtils.logDebug(TAG,
                            ObfuscatedStrings.decrypt("")
                                    + result);
                    setupSucceeded = false;
                    return;
                }

                // destroy may have cleared the helper before setup finished.
                if (billingHelper == null)
                    return;

                AppUtils.logDebug(TAG,
                        ObfuscatedStrings.decrypt(
                                ""));

                try {
                    AppUtils.logDebug(TAG,
                            ObfuscatedStrings.decrypt(""));
                    setupSucceeded = true;
                    // The receiver is kept in broadcastReceive so destroy can unregister it.
                    broadcastReceive = new IabBroadcastReceiver(PayManager.this);
                    activity.registerReceiver(broadcastReceive, new IntentFilter(IabBroadcastReceiver.ACTION));
                    // A BillingException here is only logged; setupSucceeded stays true and the
                    // receiver stays registered.
                    billingHelper.queryInventoryAsync(inventoryListener);

                } catch (BillingHelper.BillingException e) {
                    AppUtils.logDebug(TAG,
                            ObfuscatedStrings.decrypt(""));
                }

            }
        });
    }

    /**
     * 查询已购商品 对已购商品进行处理
     */
    public void queryInventory() {
        // Requires initBilling to have created the helper. When setup is unfinished or another
        // async operation is running, the call does nothing.
        try {
            if (billingHelper.isSetupDone() && !billingHelper.isAsyncInProgress()) {
                // 开始查询商品
                billingHelper.queryInventoryAsync(inventoryListener);
            }
        } catch (BillingHelper.BillingException e) {
            AppUtils.logDebug(TAG,
                    ObfuscatedStrings.decrypt(""));
        }
    }


    /**
     * Clears the helper's async-in-progress flag; it does nothing before initBilling or after
     * destroy.
     */
    public void endPurchaseFlow() {
        if (billingHelper != null) {
            billingHelper.flagEndAsync();
        }
    }

    /**
     * 启动支付流程
     */
    public void startPurchase(Activity activity, String productId, String cpOrderId, GooglePayListener payListener) {
        // Stores the listener so later purchase, consume and failed-query callbacks reach this
        // caller, then clears any pending async flag before launching the store flow.
        try {
            this.payListener = payListener;
            if (billingHelper != null) {
                billingHelper.flagEndAsync();
            }
            billingHelper.launchPurchaseFlow(activity, productId, PAY_REQUEST_CODE, purchaseListener, cpOrderId);

        } catch (BillingHelper.BillingException e) {
            AppUtils.logDebug(TAG,
                    ObfuscatedStrings.decrypt(""));
        }
    }

    /**
     * 启动支付流程
     */
    public void startPurchaseWithCachedActivity(String sku, String cpOrderId) {
        // Uses the Activity cached by initBilling or destroy, and keeps whatever payListener was
        // stored by an earlier startPurchase.
        try {
            if (billingHelper != null) {
                billingHelper.flagEndAsync();
            }
            billingHelper.launchPurchaseFlow(activity, sku, PAY_REQUEST_CODE, purchaseListener, cpOrderId);

        } catch (BillingHelper.BillingException e) {
            AppUtils.logDebug(TAG,
                    ObfuscatedStrings.decrypt(""));
        }
    }

    /**
     * Returns the helper's signature of orderStr. With no helper, or when signing throws, it
     * returns the fallback value assigned before the try.
     */
    public String signData(String orderStr) {
        signature = ObfuscatedStrings.decrypt("");
        try {
            if (billingHelper != null) {
                signature = billingHelper.signData(orderStr);
            }
        } catch (Exception e) {
            signature = ObfuscatedStrings.decrypt("");
            e.printStackTrace();
        }
        return signature;
    }

    /**
     * 消耗orderId商品
     */
    public void consumeOrder(String skuGoods, String orderId) {
        // Builds a Purchase from only the sku and order id, so the helper works with just those
        // values; any exception, including a missing helper, is printed and swallowed, and the
        // result arrives through consumeListener.
        try {

            AppUtils.logDebug(TAG,
                    ObfuscatedStrings.decrypt("") + skuGoods
                            + ObfuscatedStrings.decrypt("") + orderId);
            Purchase purchase = new Purchase(ObfuscatedStrings.decrypt(""), skuGoods, orderId);
            billingHelper.consumeAsync(purchase, consumeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 接收当购买交易有更新时的广播
    @Override
    public void onBroadcastReceived() {
        // Only logs; a purchase update broadcast does not trigger a new inventory query here.
        AppUtils.logDebug(TAG, ObfuscatedStrings
                .decrypt("Mx8WFwhOXVwYAwgaEwVbWUtMQRQaBgheUVtZFRMaHE8YaU1dEwMcHAYYUVZOBBQBHRNBFg=="));

    }

    /**
     * 释放资源
     */
    public void destroy(Activity activity) {

        // The receiver was registered on the Activity given to initBilling. Android's
        // unregisterReceiver throws IllegalArgumentException for a receiver that context did not
        // register, so the same Activity should be passed here.
        if (broadcastReceive != null) {
            this.activity = activity;
            this.activity.unregisterReceiver(broadcastReceive);
        }
        Log.d(TAG, ObfuscatedStrings.decrypt(""));
        if (billingHelper != null) {
            // Disposing and then clearing the field makes pending listener callbacks return early.
            billingHelper.dispose();
            billingHelper = null;
        }
    }

    /**
     * Signs eight fields: user id from preferences (empty if unset), app id, channel, server,
     * role, product, money and a timestamp in seconds. cpOrderInfo, version code and network type
     * are sent unsigned.
     */
    private void createOrder(final String serverId, final String roleId, final String productId,
            final String orderMoney, final String payId, String cpOrderInfo) {
        channelId = SdkConfig.channelId;
        secretKey = SdkConfig.appKey;
        appId = SdkConfig.appId;
        final String netName = DeviceNetInfo.getNetworkTypeName(activity);
        final String userId = (String) PrefsUtil.get(activity, ObfuscatedStrings.decrypt(""),
                "");
        // Seconds since the epoch cast to int; values up to 2,147,483,647 fit.
        int timeS = (int) (System.currentTimeMillis() / 1000);
        final int versionCode = AppUtils.getVersionCode(activity);
        AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + timeS);
        paramMap = new LinkedHashMap<>();
        paramMap.put(ObfuscatedStrings.decrypt(""), userId);
        paramMap.put(ObfuscatedStrings.decrypt(""), appId + "");
        paramMap.put(ObfuscatedStrings.decrypt(""), channelId);
        paramMap.put(ObfuscatedStrings.decrypt(""), serverId);
        paramMap.put(ObfuscatedStrings.decrypt(""), roleId);
        paramMap.put(ObfuscatedStrings.decrypt(""), productId);
        paramMap.put(ObfuscatedStrings.decrypt(""), orderMoney);
        paramMap.put(ObfuscatedStrings.decrypt(""), timeS + "");
        keyList = new ArrayList<>();
        Set<String> keys = paramMap.keySet();
        // LinkedHashMap keeps put order, so keyList holds the eight keys in the order they were
        // added.
        for (String string : keys) {
            keyList.add(string);
        }
        StringBuffer sbp = new StringBuffer();
        for (int i = 0; i < keyList.size(); i++) {
            String string = keyList.get(i);
            // Each entry adds key, separator, value and terminator, so the string reads k1 S v1 T
            // k2 S v2 T and so on through the eighth pair.
            sbp.append(string + ObfuscatedStrings.decrypt("") + paramMap.get(string) + ObfuscatedStrings.decrypt(""));
        }
        String url = SdkConfig.gameUrl;
        AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + sbp.toString());
        // The app key is appended after the last pair and the whole string is hashed to MD5 hex;
        // the server must rebuild the same order and key to match.
        String sign = DeviceUtils.md5Hex(sbp.toString() + secretKey);
        AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + sign);
        AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + url);
        RequestParams params = new RequestParams(url);
        params.addHeader(ObfuscatedStrings.decrypt(""),
                ObfuscatedStrings.decrypt(""));
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), userId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), appId + "");
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), channelId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), serverId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), roleId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), productId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), orderMoney);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), timeS + "");
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), sign);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), cpOrderInfo);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), "" + versionCode);
        // 增加网络类型参数
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), netName);
        x.http().post(params, new Callback.CommonCallback<String>() {

            public void onError(Throwable ex, boolean isOnCallback) {
                AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + ex.toString());
            }

            public void onCancelled(CancelledException cex) {
            }

            public void onFinished() {
            }

            public void onSuccess(String result) {
                try {

                    JSONObject orderInfo = new JSONObject(result);
                    AppUtils.logDebug(TAG,
                            ObfuscatedStrings.decrypt("") + orderInfo);
                    // The status and data values are cast directly, so a non-integer status or
                    // non-string data throws ClassCastException, which the catch below logs.
                    int status = (int) orderInfo.get(ObfuscatedStrings.decrypt(""));
                    String data = (String) orderInfo.get(ObfuscatedStrings.decrypt(""));
                    // Status 0: the nested object supplies the store order id, saved in UserInfo,
                    // and updateUrl, which reportPurchase then uses as its endpoint in place of
                    // SdkConfig.orderUrl.
                    if (status == 0) {
                        JSONObject sObj = (JSONObject) orderInfo.get(ObfuscatedStrings.decrypt(""));
                        String ggOrderId = sObj.getString(ObfuscatedStrings.decrypt(""));
                        SdkConfig.updateUrl = sObj.getString(ObfuscatedStrings.decrypt(""));

                        AppUtils.logDebug(TAG,
                                ObfuscatedStrings.decrypt("") + SdkConfig.updateUrl);
                        UserInfo.getUserinfoInstance().setOrderId(ggOrderId);
                        LoadingDialog.dismissLoading();
                    } else {
                        AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs for every onSuccess outcome, including parse errors, dismissing the
                    // loading dialog 1500 ms later; onError only logs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismissLoading();
                        }
                    }, 1500);
                }
            }
        });
    }

    /**
     * 支付上报接口
     *
     * @param activity   上下文
     * @param cpOrderId  cp订单号
     * @param orderId    谷歌内购orderId
     * @param goodsId    购买id
     * @param orderPrice 价格
     * @param serverId   服务器ID
     * @param roleId     角色ID
     */
    public void reportPurchase(final Activity activity, String cpOrderId, final String orderId, final String goodsId
            , String orderPrice, final String purchaseJson, final String purchaseSignature,  String serverId,  String roleId,
                               final Purchase purchase, final String userId, final BaseListener listener) {
        // Signs eight fields (user, app, channel, server, role, order id, goods id, normalized
        // price) the same way as createOrder. The package name, raw purchase JSON, purchase
        // signature, version code and network type are added unsigned.
        channelId = SdkConfig.channelId;
        secretKey = SdkConfig.appKey;
        appId = SdkConfig.appId;

        final String netName = DeviceNetInfo.getNetworkTypeName(activity);
        final int versionCode = AppUtils.getVersionCode(activity);
        orderUrl = SdkConfig.updateUrl;
        // updateUrl comes from the last successful createOrder; before one has succeeded, the
        // configured order URL is used.
        if (TextUtils.isEmpty(orderUrl)) {
            orderUrl = SdkConfig.orderUrl;
        }
        // toPlainString gives the price without exponent notation, for example "1E+2" becomes
        // "100" and "1.99" stays "1.99"; the signed value and the body share this text.
        final String priceText = new BigDecimal(orderPrice).toPlainString();
        AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + priceText);
        paramMap = new LinkedHashMap<String, String>();
        paramMap.put(ObfuscatedStrings.decrypt(""), userId);
        paramMap.put(ObfuscatedStrings.decrypt(""), this.appId + "");
        paramMap.put(ObfuscatedStrings.decrypt(""), this.channelId);
        paramMap.put(ObfuscatedStrings.decrypt(""), serverId);
        paramMap.put(ObfuscatedStrings.decrypt(""), roleId);
        paramMap.put(ObfuscatedStrings.decrypt(""), orderId);
        paramMap.put(ObfuscatedStrings.decrypt(""), goodsId);
        paramMap.put(ObfuscatedStrings.decrypt(""), priceText);
        keyList = new ArrayList<String>();
        Set<String> keys = paramMap.keySet();
        for (String string : keys) {
            keyList.add(string);
        }
        StringBuffer sbp = new StringBuffer();
        for (int i = 0; i < keyList.size(); i++) {
            String string = keyList.get(i);
            sbp.append(string + ObfuscatedStrings.decrypt("") + paramMap.get(string) + ObfuscatedStrings.decrypt(""));
        }
        String sign = DeviceUtils.md5Hex(sbp.toString() + this.secretKey);
        AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + sbp.toString());
        AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + sign);
        AppUtils.logDebug(TAG,
                ObfuscatedStrings.decrypt("") + orderUrl);
        RequestParams params = new RequestParams(orderUrl);
        params.addHeader(ObfuscatedStrings.decrypt(""),
                ObfuscatedStrings.decrypt(""));
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), userId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), this.appId + "");
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), this.channelId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), serverId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), roleId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), orderId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), goodsId);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), priceText);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), sign);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), activity.getPackageName());
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), purchaseJson);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), purchaseSignature);
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), "" + versionCode);
        // 增加网络类型参数
        params.addBodyParameter(ObfuscatedStrings.decrypt(""), netName);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AppUtils.logDebug(TAG,
                        ObfuscatedStrings.decrypt("") + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = (int) jsonObject.get(ObfuscatedStrings.decrypt(""));
                    // Status 0 and any other status both consume the purchase, so once the server
                    // answers, the purchase leaves the inventory either way.
                    if (statusCode == 0) {
                        String data = jsonObject.optString(ObfuscatedStrings.decrypt(""));
                        AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + statusCode
                                + ObfuscatedStrings.decrypt("") + data);

                        AppUtils.logDebug(TAG,
                                ObfuscatedStrings.decrypt(""));
                        try {
                            UserInfo.getUserinfoInstance().getRoleLevel();
                            billingHelper.consumeAsync(purchase, consumeListener);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            billingHelper.consumeAsync(purchase, consumeListener);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppUtils.logDebug(TAG,
                                ObfuscatedStrings.decrypt("") + statusCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Dismisses the loading dialog after every onSuccess outcome, including parse
                    // failures.
                    LoadingDialog.dismissLoading();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AppUtils.logDebug(TAG,
                        ObfuscatedStrings.decrypt("") + ex.toString());
                ex.printStackTrace();
                LoadingDialog.dismissLoading();
                ToastUtil.showMessage(activity, R.string.sdk_network_fail2);
                SdkManager.getInstance().uploadPayRecord(activity, orderUrl, userId, appId + "",
                        channelId, serverId, roleId, orderId, goodsId, priceText, sign, activity.getPackageName(),
                        purchaseJson, purchaseSignature, versionCode + "", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }
}
