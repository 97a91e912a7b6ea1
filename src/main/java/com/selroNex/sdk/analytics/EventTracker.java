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

    public void trackRevenueEvent(String userId, String serverId, String orderId, String level, String revenue, String roleId) {
        float revenueFloat = Float.valueOf(revenue);
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.setRevenue(revenueFloat, ObfuscatedStrings.decrypt(""));
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), userId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), serverId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), roleId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), orderId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), level);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), userId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), serverId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), roleId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), orderId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), level);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }

    }

    public void trackSdkInit() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }

    }

    public void trackFirstLoadingStart() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackFirstLoadingEnd() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }

    }

    public void trackSecondLoadingStart() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }

    }

    public void trackSecondLoadingEnd() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackFacebookLoginStart() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackGuestLoginStart() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackRegisterStart() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackEmailLoginStart() {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackUserEvent(String key, String value) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), key);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), value);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), key);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), value);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackRegister(String userId, String serverId, String roleId) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), userId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), serverId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), roleId);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), userId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), serverId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), roleId);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }

    }

    public void trackLevelFirst(String userId, String serverId, String roleId) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), userId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), serverId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), roleId);
        Adjust.trackEvent(adjustEvent);
    }

    public void trackVip5(String userId, String serverId, String roleId) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), userId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), serverId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), roleId);
        Adjust.trackEvent(adjustEvent);
    }

    public void trackEnterGame(String userId, String serverId, String level, String roleId) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), userId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), serverId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), roleId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), level);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), userId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), serverId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), roleId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), level);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackPayment(String userId, String serverId, String level, String roleId) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), userId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), serverId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), roleId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), level);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), userId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), serverId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), roleId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), level);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackRateShow(String userId, String serverId, String roleId) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), userId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), serverId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), roleId);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), userId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), serverId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), roleId);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackAssetChange(String userId, String serverId, String level, String roleId,
                                 String changeNum, String actionType) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), userId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), serverId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), roleId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), level);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), changeNum);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), actionType);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), userId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), serverId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), roleId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), level);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), changeNum);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), actionType);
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
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), productID);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), productBaseName);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), currency);
        Adjust.trackEvent(adjustEvent);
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
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), productID);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), productBaseName);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), currency);
        Adjust.trackEvent(adjustEvent);
    }

    public void trackShareStart(String userId, String serverId, String roleId, String shareType) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), userId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), serverId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), roleId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), shareType);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), userId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), serverId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), roleId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), shareType);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackShareSuccess(String userId, String serverId, String roleId, String shareType) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), userId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), serverId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), roleId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), shareType);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), userId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), serverId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), roleId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), shareType);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackAchieveSR(String userId, String serverId, String level, String roleId) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), userId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), serverId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), roleId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), level);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), userId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), serverId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), roleId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), level);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackAchieveMR(String userId, String serverId, String level, String roleId) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), userId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), serverId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), roleId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), level);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), userId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), serverId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), roleId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), level);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(ObfuscatedStrings.decrypt(""), fbBundle);
        }
    }

    public void trackAchieveLR(String userId, String serverId, String level, String roleId) {
        String eventToken = AppUtils.getMetaData(this.context, ObfuscatedStrings.decrypt(""));
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), userId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), serverId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), roleId);
        adjustEvent.addCallbackParameter(ObfuscatedStrings.decrypt(""), level);
        Adjust.trackEvent(adjustEvent);

        Bundle fbBundle = new Bundle();
        fbBundle.putString(ObfuscatedStrings.decrypt(""), userId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), serverId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), roleId);
        fbBundle.putString(ObfuscatedStrings.decrypt(""), level);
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
