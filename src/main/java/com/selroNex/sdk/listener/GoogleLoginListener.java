package com.selroNex.sdk.listener;

public interface GoogleLoginListener {
    void onSuccess(String account, String token);

    void onFailed(String message);
}
