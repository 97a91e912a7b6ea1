package com.selroNex.sdk.register;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selroNex.sdk.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private OnSubmitListener listener;
    private Context context;
    private String message;
    private  String titleText;
    private  String submitText;
    private  String subtitleText;
    private TextView contentView;
    private TextView titleView;
    private TextView submitView;
    private TextView extraView;


    public CommonDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CommonDialog(Context context, String message) {
        super(context, R.style.dialog);
        this.context = context;
        this.message = message;
    }

    public CommonDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
    }

    public CommonDialog(Context context, int themeResId, String message, OnSubmitListener listener) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        this.listener = listener;
    }

    protected CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public   CommonDialog setTitleText(String s) {
        titleText = s;
        return this;
    }

    public CommonDialog setSubmitText(String s) {
        submitText = s;
        return this;
    }

    public  CommonDialog setSubtitleText(String s) {
        subtitleText = s;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_dialog_commom);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        contentView = findViewById(R.id.content);
        titleView = findViewById(R.id.title);
        submitView = findViewById(R.id.submit);
        submitView.setOnClickListener(this);
        contentView.setText(message);
        if(!TextUtils.isEmpty(submitText)) {
            submitView.setText(submitText);
        }
        if(!TextUtils.isEmpty(subtitleText)) {
        }
        if(!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            if (listener != null) {
                listener.onSubmit(this, true);
            }
        }
    }

    public interface OnSubmitListener {
        void onSubmit(Dialog dialog, boolean confirm);
    }
}
