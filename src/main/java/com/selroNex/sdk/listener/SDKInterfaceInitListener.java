package com.selroNex.sdk.listener;

public interface SDKInterfaceInitListener {

    void initSuccess(String message);

    void initFail(String message);
}
