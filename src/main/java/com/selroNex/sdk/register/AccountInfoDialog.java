/*
 * Shows one shared account window with the saved user name and bind, switch and close buttons.
 * getInstance creates the dialog on first use and keeps it in a static field until dismiss clears
 * it, so the next call builds a fresh one. A listener passed in replaces the stored one, and a
 * null listener keeps it. Switch closes this window and opens OverseasLoginDialog with that
 * listener; bind opens FacebookBindDialog on top of it.
 */
package com.selroNex.sdk.register;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selroNex.sdk.R;
import com.selroNex.sdk.analytics.PrefsUtil;
import com.selroNex.sdk.listener.SDKLoginListener;

/**
 * Account window: the saved user name, bind Facebook, switch account, close.
 */
public class AccountInfoDialog extends Dialog implements View.OnClickListener {

    private static AccountInfoDialog instance;
    private Activity activity;
    private SDKLoginListener loginListener;

    private AccountInfoDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
    }

    public static AccountInfoDialog getInstance(Activity activity) {
        return getInstance(activity, null);
    }

    public static AccountInfoDialog getInstance(Activity activity, SDKLoginListener listener) {
        if (instance == null) {
            instance = new AccountInfoDialog(activity);
            instance.setCanceledOnTouchOutside(false);
        }
        // A null listener, as the one-argument getInstance passes, never wipes a listener set
        // earlier.
        if (listener != null) {
            instance.loginListener = listener;
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_account_info);
        findViewById(R.id.sdk_account_bind).setOnClickListener(this);
        findViewById(R.id.sdk_account_switch).setOnClickListener(this);
        findViewById(R.id.sdk_account_close).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read in onStart rather than onCreate so the name is read again each time the dialog is
        // shown.
        String userName = (String) PrefsUtil.get(activity, "userName", "");
        ((TextView) findViewById(R.id.sdk_account_name)).setText(activity.getString(R.string.sdk_account_user, userName));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sdk_account_bind) {
            FacebookBindDialog.getInstance(activity).show();
        } else if (v.getId() == R.id.sdk_account_switch) {
            dismiss();
            OverseasLoginDialog.getInstance(activity, loginListener).show();
        } else if (v.getId() == R.id.sdk_account_close) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Clearing the static reference makes getInstance build a new dialog after any dismiss,
        // and both the switch and close buttons go through here.
        instance = null;
        super.dismiss();
    }
}
