package com.tallemex.weplay;

import android.content.Intent;
import android.os.Bundle;

import com.selroNex.sdk.Interfaces.MyExternalInterface;
import com.selroNex.sdk.listener.BaseListener;
import com.unity3d.player.UnityPlayerActivity;

public class mplayerActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //请在application初始化某些第三方放到这里
        MyExternalInterface.getInstance().APPInit(getApplication());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyExternalInterface.getInstance().onActivityResult(this, requestCode, resultCode, data,
                new BaseListener() {
                    @Override
                    public void onSuccess(int code, String msg) {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }
}
