package com.selroNex.sdk.listener;

public interface SDKPayListener extends BaseListener {
}
