// Stand-in for Firebase Instance ID's result (id and push token). No token is given here, so none is ever made.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
