// Stand-in for the Facebook SDK (no Facebook app or server here): no Facebook screen is ever started,
// so an activity result is only logged.
package com.facebook;

import android.content.Intent;
import android.util.Log;

public interface CallbackManager {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            Log.d(FacebookSdk.TAG, "CallbackManager.Factory.create");
            // Only logs here; the SDK's manager hands results on to registered callbacks.
            return (requestCode, resultCode, data) -> Log.d(FacebookSdk.TAG,
                    "CallbackManager.onActivityResult " + requestCode + " " + resultCode + ": no Facebook result");
        }
    }
}
