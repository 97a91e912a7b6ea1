package com.selroNex.sdk.listener;

public interface SDKInterfacePayListener {
    void paySuccess(String message);

    void payFail(String message);
}
