package com.selroNex.sdk.analytics;

import android.content.Context;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selroNex.sdk.Utils;

public class EventTracker {
    private static EventTracker INSTANCE;
    private Context context;
    private String eventPrefix = Constants.DEFAULT_EVENT_PREFIX;
    private static FirebaseAnalytics firebaseAnalytics;

    private EventTracker(Context context) {
        this.context = context;

    }

    public static EventTracker getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new EventTracker(context);
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        return INSTANCE;
    }

    public void trackRevenueEvent(String key, String value, String adSize, String network, String revenue, String format) {
        float revenueFloat = Float.valueOf(revenue);
        String eventToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        adjustImpressionEvent.setRevenue(revenueFloat, Utils.decrypt(""));
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), format);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), adSize);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), network);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), Utils.decrypt(""));
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(Utils.decrypt(""), key);
        fbBundle.putString(Utils.decrypt(""), value);
        fbBundle.putString(Utils.decrypt(""), format);
        fbBundle.putString(Utils.decrypt(""), adSize);
        fbBundle.putString(Utils.decrypt(""), network);
        fbBundle.putString(Utils.decrypt(""), Utils.decrypt(""));
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }

    }

    public void trackPlainEventA() {
        String eventToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }

    }

    public void trackPlainEventB() {
        String eventToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void trackPlainEventC() {
        String eventToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }

    }

    public void trackPlainEventD() {
        String eventToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }

    }

    public void trackPlainEventE() {
        String eventToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void trackPlainEventF() {
        String eventToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void trackPlainEventG() {
        String eventToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void trackPlainEventH() {
        String eventToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void trackPlainEventI() {
        String eventToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void trackTwoParamEvent(String key, String value) {
        String eventToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), value);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(Utils.decrypt(""), key);
        fbBundle.putString(Utils.decrypt(""), value);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void trackThreeParamEvent(String key, String value, String adSize) {
        String twoParamCustomImpressionToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(twoParamCustomImpressionToken);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(Utils.decrypt(""), key);
        fbBundle.putString(Utils.decrypt(""), value);
        fbBundle.putString(Utils.decrypt(""), adSize);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }

    }

    public void trackAdjustOnlyEventB(String key, String value, String adSize) {
        String eventToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);
    }

    public void trackAdjustOnlyEventC(String key, String value, String adSize) {
        String eventToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);
    }

    public void trackFourParamEvent(String key, String value, String adSize, String format) {
        String fourToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(fourToken);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), format);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(Utils.decrypt(""), key);
        fbBundle.putString(Utils.decrypt(""), value);
        fbBundle.putString(Utils.decrypt(""), format);
        fbBundle.putString(Utils.decrypt(""), adSize);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void trackFiveParamEvent(String key, String value, String adSize, String format) {
        String fiveToken = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(fiveToken);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), format);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), adSize);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), Utils.decrypt(""));
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(Utils.decrypt(""), key);
        fbBundle.putString(Utils.decrypt(""), value);
        fbBundle.putString(Utils.decrypt(""), format);
        fbBundle.putString(Utils.decrypt(""), adSize);
        fbBundle.putString(Utils.decrypt(""), Utils.decrypt(""));
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void trackThreeParamEventD(String key, String value, String adSize) {
        String threeEventD = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(threeEventD);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(Utils.decrypt(""), key);
        fbBundle.putString(Utils.decrypt(""), value);
        fbBundle.putString(Utils.decrypt(""), adSize);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void trackSixParamEvent(String key, String value, String adSize, String network,
                                   String gclid, String timestamp) {
        String sixParam = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(sixParam);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), network);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), adSize);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), gclid);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), timestamp);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(Utils.decrypt(""), key);
        fbBundle.putString(Utils.decrypt(""), value);
        fbBundle.putString(Utils.decrypt(""), network);
        fbBundle.putString(Utils.decrypt(""), adSize);
        fbBundle.putString(Utils.decrypt(""), gclid);
        fbBundle.putString(Utils.decrypt(""), timestamp);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    // ============================= [ Purchase Events] =============================

    public void trackPurchaseByType(String productID, String productBaseName, String productType, String currency) {
        // Picks the Adjust token and Firebase event matching the product type; unknown types use an empty token
        String eventToken = "";
        String typeToken0 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String typeToken1 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String typeToken2 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String typeToken3 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String typeToken4 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String key_firebase = "";
        Bundle fbBundle = new Bundle();
        fbBundle.putString(Utils.decrypt(""), productID);
        fbBundle.putString(Utils.decrypt(""), productBaseName);
        fbBundle.putString(Utils.decrypt(""), currency);
        String comparableStr = Utils.decrypt("") + productType;
        if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = typeToken0;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
            }
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = typeToken1;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
            }
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = typeToken2;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
            }
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = typeToken3;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
            }
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = typeToken4;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
            }
        }
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), productID);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), productBaseName);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), currency);
        Adjust.trackEvent(adjustImpressionEvent);
    }

    public void trackPurchaseByIndex(String productID, String productBaseName, String productIndex, String currency) {
        // Picks the Adjust token and Firebase event matching the product index; unknown indexes use an empty token

        String eventToken = "";// adjust event token
        String productToken0 = AppUtils.getMetaData(this.context, Utils.decrypt(""));

        String productToken1 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String productToken2 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String productToken3 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String productToken4 = AppUtils.getMetaData(this.context, Utils.decrypt(""));

        String productToken5 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String productToken6 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String productToken7 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String productToken8 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String productToken9 = AppUtils.getMetaData(this.context, Utils.decrypt(""));

        String productToken10 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String productToken11 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String productToken12 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String productToken13 = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        String productToken14 = AppUtils.getMetaData(this.context, Utils.decrypt(""));

        String key_firebase = "";// firebase event name

        Bundle fbBundle = new Bundle();
        fbBundle.putString(Utils.decrypt(""), productID);
        fbBundle.putString(Utils.decrypt(""), productBaseName);
        fbBundle.putString(Utils.decrypt(""), currency);
        String comparableStr = Utils.decrypt("") + productIndex;
        if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken0;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken1;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken2;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken3;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken4;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken5;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken6;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken7;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken8;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken9;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken10;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken11;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken12;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken13;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(Utils.decrypt(""))) {
            eventToken = productToken14;
            key_firebase = Utils.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        }
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), productID);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), productBaseName);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), currency);
        Adjust.trackEvent(adjustImpressionEvent);
    }

    public void trackFourParamEventE(String key, String value, String adSize, String format) {
        String fourParamEvent = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(fourParamEvent);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), adSize);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), format);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(Utils.decrypt(""), key);
        fbBundle.putString(Utils.decrypt(""), value);
        fbBundle.putString(Utils.decrypt(""), adSize);
        fbBundle.putString(Utils.decrypt(""), format);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void trackFourParamEventF(String key, String value, String adSize, String format) {
        String fourParamEvent = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(fourParamEvent);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), adSize);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), format);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(Utils.decrypt(""), key);
        fbBundle.putString(Utils.decrypt(""), value);
        fbBundle.putString(Utils.decrypt(""), adSize);
        fbBundle.putString(Utils.decrypt(""), format);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void trackFourParamEventG(String key, String value, String adSize, String format) {
        String fourParamEvent = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(fourParamEvent);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), format);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(Utils.decrypt(""), key);
        fbBundle.putString(Utils.decrypt(""), value);
        fbBundle.putString(Utils.decrypt(""), format);
        fbBundle.putString(Utils.decrypt(""), adSize);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void trackFourParamEventH(String key, String value, String adSize, String format) {
        String fourParamEvent = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(fourParamEvent);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), format);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(Utils.decrypt(""), key);
        fbBundle.putString(Utils.decrypt(""), value);
        fbBundle.putString(Utils.decrypt(""), format);
        fbBundle.putString(Utils.decrypt(""), adSize);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void trackFourParamEventI(String key, String value, String adSize, String format) {
        String fourParamEvent = AppUtils.getMetaData(this.context, Utils.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(fourParamEvent);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), format);
        adjustImpressionEvent.addCallbackParameter(Utils.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(Utils.decrypt(""), key);
        fbBundle.putString(Utils.decrypt(""), value);
        fbBundle.putString(Utils.decrypt(""), format);
        fbBundle.putString(Utils.decrypt(""), adSize);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(Utils.decrypt(""), fbBundle);
        }
    }

    public void resume() {
        Adjust.onResume();
    }

    public void pause() {
        Adjust.onPause();
    }
}
