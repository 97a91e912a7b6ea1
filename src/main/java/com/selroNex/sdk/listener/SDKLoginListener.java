package com.selroNex.sdk.listener;

import com.selroNex.sdk.Javabean.SdkLogincallBack;

public interface SDKLoginListener {
    void onSuccess(int status, SdkLogincallBack loginCallback);

    void onFail(int status, String message);
}
