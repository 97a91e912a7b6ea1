package com.selroNex.sdk.Javabean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selroNex.sdk.ObfuscatedStrings;

public class UserInfo implements  Parcelable{
    public String productId;
    public String orderId;
    public String serverId;
    public String payTime;
    public String orderMoney;
    public String userId;
    public String roleId;
    public String roleLevel;
    public String payId;
    public String optorId;
    public String extra;
    public String paySige;
    public String googleOrderId;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPaySige() {
        return paySige;
    }

    public void setPaySige(String paySige) {
        this.paySige = paySige;
    }

    public String getGoogleOrderId() {
        return googleOrderId;
    }

    public void setGoogleOrderId(String googleOrderId) {
        this.googleOrderId = googleOrderId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getOptorId() {
        return optorId;
    }

    public void setOptorId(String optorId) {
        this.optorId = optorId;
    }

    private static UserInfo mInstance = null;

    public static UserInfo getUserinfoInstance() {
        if (null == mInstance) {
            mInstance = new UserInfo();
        }
        return mInstance;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    @Override
    public String toString() {
        return ObfuscatedStrings.decrypt("") + productId + "'" +
                ObfuscatedStrings.decrypt("") + orderId + "'" +
                ObfuscatedStrings.decrypt("") + serverId + "'" +
                ObfuscatedStrings.decrypt("") + payTime +
                ObfuscatedStrings.decrypt("") + orderMoney + "'" +
                ObfuscatedStrings.decrypt("") + userId + "'" +
                ObfuscatedStrings.decrypt("") + roleId + "'" +
                ObfuscatedStrings.decrypt("") + payId + "'" +
                ObfuscatedStrings.decrypt("") + optorId + "'" +
                ObfuscatedStrings.decrypt("") + roleLevel + "'" +
                ObfuscatedStrings.decrypt("") + extra + "'" +
                ObfuscatedStrings.decrypt("") + paySige + "'" +
                ObfuscatedStrings.decrypt("") + googleOrderId + "'}";
    }

    private UserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.productId);
        parcel.writeString(this.orderId);
        parcel.writeString(this.serverId);
        parcel.writeString(this.payTime);
        parcel.writeString(this.orderMoney);
        parcel.writeString(this.userId);
        parcel.writeString(this.roleId);
        parcel.writeString(this.payId);
        parcel.writeString(this.optorId);
        parcel.writeString(this.roleLevel);
        parcel.writeString(this.extra);
        parcel.writeString(this.paySige);
        parcel.writeString(this.googleOrderId);
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    protected UserInfo(Parcel in) {
        this.productId = in.readString();
        this.orderId = in.readString();
        this.serverId = in.readString();
        this.payTime = in.readString();
        this.orderMoney = in.readString();
        this.userId = in.readString();
        this.roleId = in.readString();
        this.payId = in.readString();
        this.optorId = in.readString();
        this.roleLevel = in.readString();
        this.extra = in.readString();
        this.paySige = in.readString();
        this.googleOrderId = in.readString();
    }
}
