package com.selroNex.sdk.listener;

public interface GooglePayListener {
    void onSuccess(String message);

    void onCancel(String message);

    void onFailed(String message);
}
