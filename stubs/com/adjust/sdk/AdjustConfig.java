// Stand-in for the Adjust SDK's AdjustConfig (no Adjust server here): holds the settings Adjust.onCreate logs.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {

    private final String appToken;
    private final String environment;
    private String urlStrategy;
    private LogLevel logLevel;
    private boolean appSecretSet;
    private OnAttributionChangedListener attributionListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.attributionListener = listener;
    }

    /**
     * Keeps only the fact that a secret was set and drops all five values, whereas Adjust's own
     * config keeps them to sign its requests.
     */
    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
        this.appSecretSet = true;
    }

    public void setUrlStrategy(String urlStrategy) {
        this.urlStrategy = urlStrategy;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public String toString() {
        return "appToken=" + appToken + " environment=" + environment + " urlStrategy=" + urlStrategy
                + " logLevel=" + logLevel + " appSecret=" + appSecretSet
                + " attributionListener=" + (attributionListener != null);
    }
}
