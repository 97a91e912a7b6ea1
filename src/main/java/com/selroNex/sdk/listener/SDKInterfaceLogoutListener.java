package com.selroNex.sdk.listener;

public interface SDKInterfaceLogoutListener {
    void logoutSuccess(String message);

    void logoutFail(String message);
}
