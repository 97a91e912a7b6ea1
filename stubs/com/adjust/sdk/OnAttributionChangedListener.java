// Stand-in for the Adjust SDK's attribution listener. No Adjust server here, so it is never called.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
