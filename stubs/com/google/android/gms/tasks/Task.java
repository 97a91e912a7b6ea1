// Stand-in for Google Play services' Task: a finished task that is successful when it has a result. Listeners are
// called on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        // A null result counts as failure here; a real Task can succeed with a null result.
        return result != null;
    }

    public TResult getResult() {
        if (result == null) {
            throw new IllegalStateException("task has no result");
        }
        return result;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
