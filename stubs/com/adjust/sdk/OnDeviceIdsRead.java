// Stand-in for the Adjust SDK's ad id callback: Adjust.getGoogleAdId calls it with null (no Google Play services).
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
