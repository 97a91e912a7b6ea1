package com.selroNex.sdk.util;

import com.selroNex.sdk.ObfuscatedStrings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purchase information parsed from its JSON data
 */
public class Purchase {
    String itemType;
    String orderId;
    String packageName;
    String sku;
    long purchaseTime;
    int purchaseState;
    String developerPayload;
    String token;
    String originalJson;
    String signature;
    String price;
    boolean autoRenewing;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        originalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(originalJson);
        orderId = o.optString(ObfuscatedStrings.decrypt(""));
        packageName = o.optString(ObfuscatedStrings.decrypt(""));
        sku = o.optString(ObfuscatedStrings.decrypt(""));
        purchaseTime = o.optLong(ObfuscatedStrings.decrypt(""));
        purchaseState = o.optInt(ObfuscatedStrings.decrypt(""));
        developerPayload = o.optString(ObfuscatedStrings.decrypt(""));
        token = o.optString(ObfuscatedStrings.decrypt(""), o.optString(ObfuscatedStrings.decrypt("")));
        autoRenewing = o.optBoolean(ObfuscatedStrings.decrypt(""));
        price = o.optString("price");
        this.signature = signature;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPrice() {
        return price;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    @Override
    public String toString() {
        return ObfuscatedStrings.decrypt("") + itemType + ObfuscatedStrings.decrypt("") + originalJson;
    }
}
