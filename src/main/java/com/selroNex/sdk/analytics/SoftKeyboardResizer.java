package com.selroNex.sdk.analytics;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private boolean firstLayout = true;
    private int previousVisibleHeight;
    private int fullHeight;
    private int navigationBarHeight;

    public static void attach(Activity activity) {
        new SoftKeyboardResizer(activity);
    }
    private SoftKeyboardResizer(Activity activity) {
        contentView = ((FrameLayout)activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    fullHeight = contentView.getHeight();
                    firstLayout = false;
                }
                resizeForKeyboard();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
    }

    private void resizeForKeyboard() {
        int currentVisibleHeight = getVisibleFrameHeight();
        if (currentVisibleHeight != previousVisibleHeight) {
            int rootVisibleHeight = contentView.getRootView().getHeight();
            int keyboardHeight = rootVisibleHeight - currentVisibleHeight;
            // A difference above a quarter of the root height means the keyboard is open
            if (keyboardHeight > (rootVisibleHeight / 4)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentLayoutParams.height = rootVisibleHeight - keyboardHeight + navigationBarHeight;  // Keyboard is opened, shrink by height
                } else {
                    contentLayoutParams.height = rootVisibleHeight - keyboardHeight;
                }
            } else {
                // keyboard is probably just hidden
                contentLayoutParams.height = fullHeight;
            }
            contentView.requestLayout();
            previousVisibleHeight = currentVisibleHeight;
        }
    }

    private int getVisibleFrameHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom-r.top;
    }
}
