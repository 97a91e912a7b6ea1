// Stand-in for Firebase Instance ID (no Firebase server or Google Play services here): the request is logged under
// the tag "Firebase" and gives no token, so the returned task is unsuccessful.
package com.google.firebase.iid;

import android.util.Log;

import com.google.android.gms.tasks.Task;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        Log.i("Firebase", "getInstanceId: no token");
        return new Task<>(null);
    }
}
