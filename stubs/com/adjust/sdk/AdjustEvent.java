// Stand-in for the Adjust SDK's AdjustEvent (no Adjust server here): the token, revenue and callback
// parameters that Adjust.trackEvent logs.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class AdjustEvent {

    private final String eventToken;
    private final List<String> callbackParameters = new ArrayList<>();
    private String revenue;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue + " " + currency;
    }

    /**
     * Empty keys and values are kept here. Adjust drops such parameters.
     */
    public void addCallbackParameter(String key, String value) {
        callbackParameters.add(key + "=" + value);
    }

    @Override
    public String toString() {
        return "token=" + eventToken + (revenue != null ? " revenue=" + revenue : "") + " params=" + callbackParameters;
    }
}
