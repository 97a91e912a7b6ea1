package com.selroNex.sdk.listener;

public interface SDKInterfaceExitListener {
    void exitSuccess(String message);

    void exitFail(String message);
}
