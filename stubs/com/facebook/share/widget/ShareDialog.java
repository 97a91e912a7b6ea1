// Stand-in for the Facebook SDK (no Facebook app or server here): the share dialog can't be shown, and
// showing it reports an error to the registered callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private static final String TAG = "FacebookStub";
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        Log.d(TAG, "ShareDialog created");
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        Log.d(TAG, "ShareDialog.canShow " + contentType.getSimpleName() + ": no Facebook app");
        // Always false here; the SDK answers true when it can show the content.
        return false;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback,
            int requestCode) {
        Log.d(TAG, "ShareDialog.registerCallback " + requestCode);
        this.callback = callback;
    }

    public void show(ShareContent content) {
        Log.d(TAG, "ShareDialog.show " + content + ": no Facebook app");
        if (callback != null)
            callback.onError(new FacebookException("no Facebook app here"));
    }
}
