package com.selroNex.sdk.analytics;

import android.content.Context;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selroNex.sdk.ObfuscatedStrings;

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
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        adjustImpressionEvent.setRevenue(revenueFloat, ObfuscatedStrings.decrypt(""));
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), format);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), adSize);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), network);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), key);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), value);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), format);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), adSize);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), network);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }

    }

    public void trackPlainEventA() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }

    }

    public void trackPlainEventB() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackPlainEventC() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }

    }

    public void trackPlainEventD() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }

    }

    public void trackPlainEventE() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackFacebookLoginStart() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackPlainEventG() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackPlainEventH() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackEmailLoginStart() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackTwoParamEvent(String key, String value) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), key);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), value);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackThreeParamEvent(String key, String value, String adSize) {
        String twoParamCustomImpressionToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(twoParamCustomImpressionToken);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), key);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), value);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), adSize);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }

    }

    public void trackAdjustOnlyEventB(String key, String value, String adSize) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);
    }

    public void trackAdjustOnlyEventC(String key, String value, String adSize) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);
    }

    public void trackFourParamEvent(String key, String value, String adSize, String format) {
        String fourToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(fourToken);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), format);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), key);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), value);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), format);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), adSize);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackFiveParamEvent(String key, String value, String adSize, String format) {
        String fiveToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(fiveToken);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), format);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), adSize);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), key);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), value);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), format);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), adSize);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackThreeParamEventD(String key, String value, String adSize) {
        String threeEventD = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(threeEventD);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), key);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), value);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), adSize);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackSixParamEvent(String key, String value, String adSize, String network,
                                   String gclid, String timestamp) {
        String sixParam = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(sixParam);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), network);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), adSize);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), gclid);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), timestamp);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), key);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), value);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), network);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), adSize);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), gclid);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), timestamp);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    // ============================= [ Purchase Events] =============================

    public void trackPurchaseByType(String productID, String productBaseName, String productType, String currency) {
        // Picks the Adjust token and Firebase event matching the product type; unknown types use an empty token
        String eventToken = "";
        String typeToken0 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String typeToken1 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String typeToken2 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String typeToken3 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String typeToken4 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String key_firebase = "";
        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), productID);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), productBaseName);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), currency);
        String comparableStr = ObfuscatedStrings.decrypt("") + productType;
        if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = typeToken0;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
            }
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = typeToken1;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
            }
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = typeToken2;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
            }
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = typeToken3;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
            }
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = typeToken4;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
            }
        }
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), productID);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), productBaseName);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), currency);
        Adjust.trackEvent(adjustImpressionEvent);
    }

    public void trackPurchaseByIndex(String productID, String productBaseName, String productIndex, String currency) {
        // Picks the Adjust token and Firebase event matching the product index; unknown indexes use an empty token

        String eventToken = "";// adjust event token
        String productToken0 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));

        String productToken1 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String productToken2 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String productToken3 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String productToken4 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));

        String productToken5 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String productToken6 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String productToken7 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String productToken8 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String productToken9 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));

        String productToken10 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String productToken11 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String productToken12 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String productToken13 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        String productToken14 = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));

        String key_firebase = "";// firebase event name

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), productID);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), productBaseName);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), currency);
        String comparableStr = ObfuscatedStrings.decrypt("") + productIndex;
        if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken0;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken1;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken2;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken3;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken4;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken5;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken6;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken7;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken8;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken9;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken10;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken11;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken12;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken13;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        } else if (comparableStr.equals(ObfuscatedStrings.decrypt(""))) {
            eventToken = productToken14;
            key_firebase = ObfuscatedStrings.decrypt("");
            if (firebaseAnalytics != null)
                firebaseAnalytics.logEvent(key_firebase, fbBundle);
        }
        AdjustEvent adjustImpressionEvent = new AdjustEvent(eventToken);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), productID);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), productBaseName);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), currency);
        Adjust.trackEvent(adjustImpressionEvent);
    }

    public void trackFourParamEventE(String key, String value, String adSize, String format) {
        String fourParamEvent = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(fourParamEvent);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), adSize);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), format);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), key);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), value);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), adSize);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), format);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackFourParamEventF(String key, String value, String adSize, String format) {
        String fourParamEvent = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(fourParamEvent);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), adSize);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), format);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), key);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), value);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), adSize);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), format);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackFourParamEventG(String key, String value, String adSize, String format) {
        String fourParamEvent = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(fourParamEvent);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), format);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), key);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), value);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), format);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), adSize);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackFourParamEventH(String key, String value, String adSize, String format) {
        String fourParamEvent = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(fourParamEvent);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), format);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), key);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), value);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), format);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), adSize);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackFourParamEventI(String key, String value, String adSize, String format) {
        String fourParamEvent = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustImpressionEvent = new AdjustEvent(fourParamEvent);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), format);
        adjustImpressionEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), adSize);
        Adjust.trackEvent(adjustImpressionEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), key);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), value);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), format);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), adSize);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void resume() {
        Adjust.onResume();
    }

    public void pause() {
        Adjust.onPause();
    }
}
