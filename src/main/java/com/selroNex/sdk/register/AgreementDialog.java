package com.selroNex.sdk.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.selroNex.sdk.R;
import com.selroNex.sdk.ObfuscatedStrings;
import com.selroNex.sdk.ShowWebActivity;
import com.selroNex.sdk.analytics.Constants;
import com.selroNex.sdk.analytics.DeviceUtils;
import com.selroNex.sdk.analytics.PrefsUtil;
import com.selroNex.sdk.analytics.ToastUtil;
import com.selroNex.sdk.config.SdkConfig;
import com.selroNex.sdk.listener.BaseListener;

public class AgreementDialog extends Dialog implements View.OnClickListener {

    private static AgreementDialog instance;

    private final String logTag = Constants.LOG_TAG;

    private Activity ownerActivity = null;

    private Button cancelButton;
    private Button confirmButton;

    CheckBox agreeCheckBox;

    private BaseListener listener;

    private AgreementDialog(Activity activity, BaseListener listener) {
        super(activity, DeviceUtils.getStyleId(activity, ObfuscatedStrings.decrypt("")));
        this.ownerActivity = activity;
        this.listener = listener;

    }

    public static AgreementDialog getInstance(Activity activity, BaseListener listener) {
        if (instance == null || instance.ownerActivity != activity) {
            instance = new AgreementDialog(activity, listener);

            instance.setCanceledOnTouchOutside(false);
            instance.setCancelable(false);
        }
        if (listener != null) {
            instance.listener = listener;
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View mDialogView = inflater.inflate(DeviceUtils.getLayoutId(getContext(), ObfuscatedStrings.decrypt("")), null);
        setContentView(mDialogView, new LinearLayout.LayoutParams(DeviceUtils.getDimension(getContext(), ObfuscatedStrings.decrypt("")), DeviceUtils.getDimension(getContext(), ObfuscatedStrings.decrypt(""))));
        agreeCheckBox = mDialogView.findViewWithTag(ObfuscatedStrings.decrypt(""));

        View serviceTerm = mDialogView.findViewWithTag(ObfuscatedStrings.decrypt(""));
        serviceTerm.setOnClickListener(this);
        confirmButton = mDialogView.findViewWithTag(ObfuscatedStrings.decrypt(""));
        confirmButton.setOnClickListener(this);
        cancelButton = mDialogView.findViewWithTag(ObfuscatedStrings.decrypt(""));
        cancelButton.setOnClickListener(this);

        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    confirmButton.setBackgroundResource(R.drawable.sdk_button_selector);

                    confirmButton.setClickable(true);
                } else {
                    confirmButton.setBackgroundResource(R.drawable.sdk_btn_no_bg);
                }

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        agreeCheckBox.setChecked(true);
    }

    @Override
    public void onClick(View v) {


        if (v.getTag().equals(ObfuscatedStrings.decrypt(""))) {
            String url = SdkConfig.agreementUrl;
            Intent intent = new Intent(ownerActivity, ShowWebActivity.class);
            intent.putExtra(ObfuscatedStrings.decrypt(""), url);
            ownerActivity.startActivity(intent);
        } else if (v.getTag().equals(ObfuscatedStrings.decrypt(""))) {
            if (agreeCheckBox.isChecked()) {
                listener.onSuccess(1, ObfuscatedStrings.decrypt(""));

                PrefsUtil.put(ownerActivity, ObfuscatedStrings.decrypt(""), true);

                if (ownerActivity != null && !ownerActivity.isFinishing()) {
                    ownerActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
            } else {
                ToastUtil.showMessage(ownerActivity, R.string.sdk_xiyi_status_cancel);
                listener.onFail(-1, ObfuscatedStrings.decrypt(""));
            }

        } else if (v.getTag().equals(ObfuscatedStrings.decrypt(""))) {
                ToastUtil.showMessage(ownerActivity, R.string.sdk_xiyi_status_cancel);
                listener.onFail(-1, ObfuscatedStrings.decrypt(""));

        }
    }

    @Override
    public void dismiss() {
        instance = null;
        super.dismiss();
    }
}
