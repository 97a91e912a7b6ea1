/*
 * Wraps the Play Store in-app billing service (API version 3) for the "inapp" item type.
 * startSetup must run first: it binds the service and sets the setup flag only when billing is
 * supported, and connectedService refuses every call until then. Inventory query, purchase launch
 * and consume share one in-progress flag, so only one can run at a time. Query and consume call
 * the service on a new thread and post the listener back to the main looper, while the purchase
 * launcher only opens the Play purchase page. Service failures become BillingResult codes, with
 * negative codes for errors raised here.
 */
package com.selroNex.sdk.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play in-app billing (v3) client over the bound billing service
 */
public class BillingHelper {
    /**
     * Codes 0 and up come from the billing service; the negative ones are made here for local
     * failures.
     */
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    private static final int IABHELPER_BAD_RESPONSE = -1002;
    private static final int IABHELPER_SEND_INTENT_FAILED = -1004;

    private static final String TAG = "BillingHelper";
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * Bundle keys the billing service uses in its requests and replies.
     */
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    private static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    private static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";
    private static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";

    /**
     * Always the application context, so the service binding does not hold on to an activity.
     */
    private final Context mContext;
    /**
     * Set when the connection arrives and cleared on disconnect or dispose; connectedService reads
     * it once into a local.
     */
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    /**
     * True only after the service answered isBillingSupported with OK; dispose sets it back to
     * false.
     */
    private boolean mSetupDone = false;
    private boolean mDebugLog = false;
    /**
     * Guards against overlapping operations; mAsyncOperation names the running one for the error
     * message.
     */
    private boolean mAsyncInProgress = false;
    private String mAsyncOperation = "";

    public interface SetupListener {
        void onSetupFinished(BillingResult result);
    }

    public interface InventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inv);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public interface ConsumeListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    /** Thrown when another async operation is under way */
    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    public BillingHelper(Context ctx) {
        mContext = ctx.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * Binds the billing service and checks in-app billing v3 support; reports billing unavailable
     * when no service answers the billing intent (no Google Play).
     */
    public void startSetup(final SetupListener listener) {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Pinning the Play Store package means only its billing service can answer this intent.
        serviceIntent.setPackage("com.android.vending");
        // Checking for a matching service first lets a device without it report billing
        // unavailable at once, without trying to bind.
        List<ResolveInfo> services = mContext.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (services == null || services.isEmpty()) {
            logDebug("No billing service on this device.");
            listener.onSetupFinished(new BillingResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
            return;
        }
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                logDebug("Billing service disconnected.");
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                // Starts as unavailable, so a null binder reports code 3; a remote failure reports
                // -1001 instead.
                int response = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
                try {
                    if (mService != null) {
                        response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    }
                } catch (RemoteException e) {
                    response = IABHELPER_REMOTE_EXCEPTION;
                }
                // Any code other than OK, for example 3 from the service, leaves setup not done
                // and picks the error message.
                mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
                logDebug("Billing setup finished: " + response);
                listener.onSetupFinished(new BillingResult(response,
                        mSetupDone ? "Setup successful." : "Error checking for billing v3 support."));
            }
        };
        // A false return means no connection will come, so the listener hears the failure here and
        // the connection is dropped so dispose does not try to unbind it.
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            mServiceConn = null;
            listener.onSetupFinished(new BillingResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    public boolean isSetupDone() {
        return mSetupDone;
    }

    public boolean isAsyncInProgress() {
        return mAsyncInProgress;
    }

    /**
     * Public so a caller can release the flag itself; each operation here also calls it when it
     * ends.
     */
    public void flagEndAsync() {
        mAsyncInProgress = false;
        mAsyncOperation = "";
    }

    /**
     * Queries the owned in-app items on a background thread; the listener is called on the main thread.
     */
    public void queryInventoryAsync(final InventoryListener listener) throws BillingException {
        // Throws BillingException before any thread starts when another operation holds the flag.
        flagStartAsync("refresh inventory");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays the success result unless queryPurchases throws; then inv stays null and
                // the listener gets the exception's result.
                BillingResult result = new BillingResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                Inventory inv = null;
                try {
                    inv = queryPurchases();
                } catch (IabException e) {
                    result = e.getResult();
                }
                final BillingResult finalResult = result;
                final Inventory finalInv = inv;
                // The flag is released on the main thread just before the listener runs, so the
                // listener can start the next operation right away.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        flagEndAsync();
                        listener.onQueryInventoryFinished(finalResult, finalInv);
                    }
                });
            }
        }).start();
    }

    /**
     * Starts Google Play's purchase page for result with requestCode; the result comes back through the
     * activity's onActivityResult (SdkManager), so the flow is no longer under way here once the page is started.
     * The listener hears only of a purchase flow that could not start.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseListener listener,
            String extraData) throws BillingException {
        // Held only while the buy intent is fetched and started.
        flagStartAsync("launchPurchaseFlow");
        BillingResult result;
        try {
            Bundle buyIntentBundle = connectedService().getBuyIntent(API_VERSION, mContext.getPackageName(), sku,
                    ITEM_TYPE_INAPP, extraData);
            // A reply bundle without RESPONSE_CODE counts as OK.
            int response = getResponseCodeFromBundle(buyIntentBundle);
            if (response == BILLING_RESPONSE_RESULT_OK) {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
                logDebug("Launching buy intent for " + sku + ". Request code: " + requestCode);
                // The request code passes through to the activity's onActivityResult, which is
                // where the purchase outcome arrives.
                act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                // Released once the page is started, so the helper is free while the user is on
                // the purchase page and the listener is not called on this path.
                flagEndAsync();
                return;
            }
            // A non-OK reply, for example 7 for an item already owned, goes to the listener with a
            // null purchase.
            result = new BillingResult(response, "Unable to buy item");
        } catch (IabException e) {
            result = e.getResult();
        } catch (IntentSender.SendIntentException e) {
            result = new BillingResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
        } catch (RemoteException e) {
            result = new BillingResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
        }
        // Every failure path releases the flag before the listener hears of it, so the listener
        // can try again.
        flagEndAsync();
        listener.onPurchaseFinished(result, null);
    }

    /**
     * Consumes the purchase on a background thread; the listener is called on the main thread.
     */
    public void consumeAsync(final Purchase purchase, final ConsumeListener listener) throws BillingException {
        // Throws here, before the thread starts, if another operation is running.
        flagStartAsync("consume");
        new Thread(new Runnable() {
            @Override
            public void run() {
                BillingResult result;
                try {
                    // The service finds the purchase by its token; the sku is used only in the
                    // result message.
                    int response = connectedService().consumePurchase(API_VERSION, mContext.getPackageName(),
                            purchase.getToken());
                    result = new BillingResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Successful consume of sku " + purchase.getSku()
                            : "Error consuming sku " + purchase.getSku());
                } catch (IabException e) {
                    // When not set up or disconnected, connectedService gives code 3 rather than a
                    // remote-exception code.
                    result = e.getResult();
                } catch (RemoteException e) {
                    result = new BillingResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
                }
                final BillingResult finalResult = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        flagEndAsync();
                        listener.onConsumeFinished(purchase, finalResult);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the price currency code of the product sku, from its details (blocking call).
     */
    public String signData(String sku) throws IabException, RemoteException, JSONException {
        // The service takes the ids to look up as a string list inside a bundle, here with this
        // single sku.
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(sku);
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST, skuList);
        Bundle skuDetails = connectedService().getSkuDetails(API_VERSION, mContext.getPackageName(),
                ITEM_TYPE_INAPP, querySkus);
        int response = getResponseCodeFromBundle(skuDetails);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            throw new IabException(response, "Error querying sku details.");
        }
        ArrayList<String> details = skuDetails.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST);
        // An OK reply with no detail entries, for example for an unknown sku, counts as a bad
        // response, -1002.
        if (details == null || details.isEmpty()) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "No details for sku " + sku);
        }
        // Only the first entry is parsed, since exactly one sku was asked for.
        return new SkuDetails(ITEM_TYPE_INAPP, details.get(0)).getPriceCurrencyCode();
    }

    /**
     * Can run before setup or after a failed bind: it unbinds only while a connection object is
     * held, and resets state so connectedService fails afterwards.
     */
    public void dispose() {
        logDebug("Disposing.");
        mSetupDone = false;
        if (mServiceConn != null) {
            mContext.unbindService(mServiceConn);
        }
        mServiceConn = null;
        mService = null;
    }

    /**
     * Turns a code into text such as "7:Item already owned"; local codes print as, for example,
     * "-1001:Remote exception", and any unlisted code as the code plus ":Unknown".
     */
    public static String getResponseMessage(int code) {
        switch (code) {
            case 0: return "0:OK";
            case 1: return "1:User canceled";
            case 2: return "2:Service unavailable";
            case 3: return "3:Billing unavailable";
            case 4: return "4:Item unavailable";
            case 5: return "5:Developer error";
            case 6: return "6:Error";
            case 7: return "7:Item already owned";
            case 8: return "8:Item not owned";
            case IABHELPER_REMOTE_EXCEPTION: return code + ":Remote exception";
            case IABHELPER_BAD_RESPONSE: return code + ":Bad response received";
            case IABHELPER_SEND_INTENT_FAILED: return code + ":Send intent failed";
            default: return code + ":Unknown";
        }
    }

    /**
     * Pages through getPurchases: each reply may carry a continuation token that is sent back on
     * the next call, until a reply has none, and every page's purchases go into one inventory.
     */
    private Inventory queryPurchases() throws IabException {
        Inventory inv = new Inventory();
        // A null token asks for the first page.
        String continueToken = null;
        try {
            do {
                Bundle ownedItems = connectedService().getPurchases(API_VERSION, mContext.getPackageName(),
                        ITEM_TYPE_INAPP, continueToken);
                int response = getResponseCodeFromBundle(ownedItems);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(response, "Error refreshing inventory (querying owned items).");
                }
                ArrayList<String> purchaseData = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
                ArrayList<String> signatures = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
                // The item list is only checked for presence; purchase data and signatures are
                // paired by index below.
                if (!ownedItems.containsKey(RESPONSE_INAPP_ITEM_LIST) || purchaseData == null || signatures == null) {
                    throw new IabException(IABHELPER_BAD_RESPONSE, "getPurchases() bundle lacks the purchase lists.");
                }
                for (int i = 0; i < purchaseData.size(); i++) {
                    inv.addPurchase(new Purchase(ITEM_TYPE_INAPP, purchaseData.get(i), signatures.get(i)));
                }
                continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
                logDebug("Owned items: " + purchaseData.size() + ", continuation token: " + continueToken);
            } while (!TextUtils.isEmpty(continueToken));
        } catch (RemoteException e) {
            // Remote and JSON failures are wrapped, keeping the cause, so callers handle
            // IabException alone.
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e);
        }
        return inv;
    }

    /**
     * Reads mService once into a local, so a disconnect nulling the field on another thread
     * between the check and the use cannot reach this caller.
     */
    private IInAppBillingService connectedService() throws IabException {
        IInAppBillingService service = mService;
        if (!mSetupDone || service == null) {
            throw new IabException(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service not connected.");
        }
        return service;
    }

    /**
     * Refuses a second operation while one is under way, naming both in the message, for example
     * consume while refresh inventory runs.
     */
    private void flagStartAsync(String operation) throws BillingException {
        if (mAsyncInProgress) {
            throw new BillingException("Can't start async operation (" + operation
                    + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    /** RESPONSE_CODE of a service bundle; absent means OK */
    private static int getResponseCodeFromBundle(Bundle b) {
        // Reading the value as any Number accepts both Integer and Long replies; a missing key
        // counts as OK, 0.
        Object o = b.get(RESPONSE_CODE);
        return o == null ? BILLING_RESPONSE_RESULT_OK : ((Number) o).intValue();
    }

    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(TAG, msg);
        }
    }
}
