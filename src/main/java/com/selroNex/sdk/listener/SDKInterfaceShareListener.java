package com.selroNex.sdk.listener;

public interface SDKInterfaceShareListener {
    void shareSuccess(String message);

    void shareFail(String message);
}
