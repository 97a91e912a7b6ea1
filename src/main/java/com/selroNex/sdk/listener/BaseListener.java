package com.selroNex.sdk.listener;

public interface BaseListener {
    void onSuccess(int status, String response);

    void onFail(int status, String message);
}
