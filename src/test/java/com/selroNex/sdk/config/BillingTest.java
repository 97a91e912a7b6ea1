/*
 * Robolectric tests drive the SDK's in-app billing against a fake billing service bound in place
 * of the store's: SDK init with no service, setup that reports and consumes an owned purchase,
 * launching and failing purchases, response-code messages, and purchase and SKU JSON parsing.
 * Before each test, reset clears the PayManager singleton and its setup flag. After each test,
 * restore also puts back the order URL, the default uncaught-exception handler and debug logging,
 * and closes any loopback server. Asynchronous work is awaited with waitFor, which idles the main
 * looper between sleeps so posted callbacks get delivered.
 */
package com.selroNex.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.selroNex.sdk.Interfaces.MyExternalInterface;
import com.selroNex.sdk.LoopbackServer;
import com.selroNex.sdk.analytics.AppUtils;
import com.selroNex.sdk.listener.GooglePayListener;
import com.selroNex.sdk.listener.SDKInterfaceInitListener;
import com.selroNex.sdk.util.BillingHelper;
import com.selroNex.sdk.util.BillingResult;
import com.selroNex.sdk.util.IabBroadcastReceiver;
import com.selroNex.sdk.util.IabException;
import com.selroNex.sdk.util.Inventory;
import com.selroNex.sdk.util.Purchase;
import com.selroNex.sdk.util.SkuDetails;
import com.tallemex.weplay.mplayerActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Captured when the test instance is built, before the test body runs, so restore can
     * reinstall it whatever the code under test sets.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener callbacks append here while waitFor reads it from the test thread, so a
     * copy-on-write list is used.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Saved at construction because one test points the order URL at the loopback server, and
     * restore has to undo that.
     */
    private final String orderUrl = SdkConfig.orderUrl;
    private LoopbackServer server;

    /** The test's own Google Play billing service: answers from its fields and records each call in asked. */
    static class FakeBilling extends IInAppBillingService.Stub {
        /**
         * Response codes returned by isBillingSupported, getPurchases, getSkuDetails and
         * getBuyIntent; they default to 0, which the helper treats as success (see the second
         * setup in failedResponseCodesGiveTheirMessages).
         */
        int supported, purchasesCode, skuCode, buyCode;
        /**
         * Purchase JSON strings that getPurchases returns as owned, each paired with the signature
         * "sig1".
         */
        final ArrayList<String> owned = new ArrayList<>();
        /**
         * Ordered log of calls such as "sku:[gold]", "buy:gold:cp1", "purchases" and
         * "consume:<token>"; tests poll it to learn how far the asynchronous flow has gone.
         */
        final List<String> asked = new CopyOnWriteArrayList<>();

        public int isBillingSupported(int api, String pkg, String type) {
            return supported;
        }

        public Bundle getSkuDetails(int api, String pkg, String type, Bundle skus) {
            // The id list is recorded through ArrayList.toString, so a query for gold logs
            // "sku:[gold]".
            asked.add("sku:" + skus.getStringArrayList("ITEM_ID_LIST"));
            Bundle b = answer(skuCode);
            // One details entry comes back whatever ids were asked and even when skuCode signals a
            // failure.
            b.putStringArrayList("DETAILS_LIST", new ArrayList<>(List.of("{\"\":\"EUR\"}")));
            return b;
        }

        public Bundle getBuyIntent(int api, String pkg, String sku, String type, String payload) {
            asked.add("buy:" + sku + ":" + payload);
            Bundle b = answer(buyCode);
            // A real immutable PendingIntent, so the caller can launch it and Robolectric records
            // the launch as an intent sender request.
            b.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("buy"), PendingIntent.FLAG_IMMUTABLE));
            return b;
        }

        public Bundle getPurchases(int api, String pkg, String type, String token) {
            asked.add("purchases");
            Bundle b = answer(purchasesCode);
            // The item list stays empty while the data list holds the owned purchases, and the
            // signature list is built to the same length.
            b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
            b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", owned);
            ArrayList<String> signatures = new ArrayList<>();
            owned.forEach(p -> signatures.add("sig1"));
            b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return b;
        }

        public int consumePurchase(int api, String pkg, String token) {
            asked.add("consume:" + token);
            // Consumption always reports 0, so a consume only fails on the caller's side.
            return 0;
        }

        private static Bundle answer(int code) {
            Bundle b = new Bundle();
            b.putInt("RESPONSE_CODE", code);
            return b;
        }
    }

    @Before
    public void reset() throws Exception {
        // The singleton field is cleared by reflection so every test builds a fresh PayManager
        // that binds to that test's own fake.
        java.lang.reflect.Field f = PayManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        PayManager.setupSucceeded = false;
        SdkConfig.updateUrl = "";
    }

    @After
    public void restore() throws Exception {
        // Reuses reset so no PayManager state or setup flag leaks into the next test class.
        reset();
        SdkConfig.orderUrl = orderUrl;
        Thread.setDefaultUncaughtExceptionHandler(previous);
        AppUtils.setDebugEnabled(false);
        if (server != null) {
            server.close();
        }
    }

    /**
     * Registers a resolve entry for the store's bind intent and maps its component to a new fake,
     * so a bindService call from the SDK connects to the fake; the caller sets response codes on
     * the returned fake before setup starts.
     */
    private FakeBilling bindBilling() {
        FakeBilling fake = new FakeBilling();
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "BillingService";
        // Without this entry the bind intent resolves to nothing;
        // googlePayStateAfterSdkInitWithoutBillingService relies on that to see no binding.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "BillingService"), fake);
        return fake;
    }

    /**
     * Polls up to 250 times with 20 ms sleeps (about 5 seconds), idling the main looper each round
     * so results posted there arrive, and fails the test if the condition is still false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean iabReceiverRegistered() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof IabBroadcastReceiver);
    }

    @Test
    public void googlePayStateAfterSdkInitWithoutBillingService() {
        mplayerActivity activity = Robolectric.buildActivity(mplayerActivity.class).setup().get();
        MyExternalInterface.getInstance().SDKInit(activity, "10001", "game", "google", new SDKInterfaceInitListener() {
            public void initSuccess(String r) {
                events.add("success:" + r);
            }

            public void initFail(String r) {
                events.add("fail:" + r);
            }
        });
        ShadowLooper.idleMainLooper();
        // Init still reports success, with "false" as its result, and no failure callback.
        assertEquals(List.of("success:false"), events);
        assertFalse(MyExternalInterface.getInstance().SDKisGooglePayInit());
        assertEquals("", MyExternalInterface.getInstance().SDKgetCountryCode("gold"));
        // No connection or broadcast receiver is left behind when nothing could be bound.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertFalse(iabReceiverRegistered());
    }

    @Test
    public void setupWithBoundServiceReportsTheOwnedPurchaseAndConsumesIt() throws Exception {
        FakeBilling fake = bindBilling();
        String payload = "{\"\":\"u7\"}";
        // Purchase reads sku, token and ids from the same key, so the token the helper consumes
        // equals payload.
        fake.owned.add(new JSONObject().put("", payload).put("price", "1.99").toString());
        // The loopback server answers every post with this body and collects the bodies it
        // receives.
        server = new LoopbackServer("{\"\":0}");
        SdkConfig.orderUrl = server.url("/order");
        List<String> bodies = server.bodies;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PayManager.getInstance().initBilling(activity);
        // Consumption is the last step of setup's purchase handling, so once it appears the report
        // has been sent.
        waitFor(() -> fake.asked.contains("consume:" + payload));

        assertTrue(PayManager.setupSucceeded);
        assertTrue(MyExternalInterface.getInstance().SDKisGooglePayInit());
        assertTrue(iabReceiverRegistered());
        // one report; its parameters all go under the hidden (empty) name: the payload's ids, sku, price, purchase data
        assertEquals(1, bodies.size());
        // The price shows up as one form value followed by further parameters.
        assertTrue(bodies.get(0).contains("=1.99&"));
        assertNull(ShadowToast.getLatestToast());

        assertEquals("EUR", MyExternalInterface.getInstance().SDKgetCountryCode("gold"));
        // The country-code lookup queried SKU details for gold, which was the latest call, and
        // took the currency from the fake's single details entry.
        assertEquals("sku:[gold]", fake.asked.get(fake.asked.size() - 1));
    }

    @Test
    public void startPurchaseLaunchesTheBuyIntentAndReportsAFailedOne() throws Exception {
        FakeBilling fake = bindBilling();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayManager pm = PayManager.getInstance();
        pm.initBilling(activity);
        // Waits until setup's inventory query has finished, so no asynchronous operation is open
        // when the purchase starts.
        waitFor(() -> fake.asked.contains("purchases") && !pm.billingHelper.isAsyncInProgress());
        GooglePayListener listener = new GooglePayListener() {
            public void onSuccess(String m) {
                events.add("success:" + m);
            }

            public void onCancel(String m) {
                events.add("cancel:" + m);
            }

            public void onFailed(String m) {
                events.add("failed:" + m);
            }
        };

        pm.startPurchase(activity, "gold", "cp1", listener);
        // The buy intent is launched from the activity for a result, with 10001 as its request
        // code.
        assertEquals(10001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertTrue(fake.asked.contains("buy:gold:cp1"));
        // the result goes to SdkManager: the flow is not under way here; a second async call while one runs throws
        assertFalse(pm.billingHelper.isAsyncInProgress());
        // queryInventory starts an asynchronous refresh, so a direct queryInventoryAsync call now
        // throws a BillingException naming the running "refresh inventory" operation.
        pm.queryInventory();
        BillingHelper.BillingException e = assertThrows(BillingHelper.BillingException.class,
                () -> pm.billingHelper.queryInventoryAsync((r, inv) -> events.add("inventory")));
        assertTrue(e.getMessage().contains("refresh inventory"));
        // A second "purchases" call confirms the refresh ran; the listener hears nothing, because
        // no purchase result has come back.
        waitFor(() -> fake.asked.stream().filter("purchases"::equals).count() == 2 && !pm.billingHelper.isAsyncInProgress());
        assertTrue(events.isEmpty());

        // getBuyIntent now fails, and onFailed receives "Unable to buy item" followed by the
        // result text "7:Item already owned".
        fake.buyCode = 7;
        pm.startPurchase(activity, "gold", "cp2", listener);
        assertEquals(List.of("failed:Unable to buy item7:Item already owned"), events);
        // The failed buy leaves no asynchronous operation open, so later calls are not blocked.
        assertFalse(pm.billingHelper.isAsyncInProgress());

        // consumeOrder parses its first argument as the purchase JSON: a plain sku consumes nothing
        pm.consumeOrder("gold", "o1");
        assertFalse(pm.billingHelper.isAsyncInProgress());
        // JSON input is parsed as a purchase: token tok9 is consumed and onSuccess receives the
        // same JSON string.
        pm.consumeOrder("{\"\":\"tok9\"}", "o9");
        waitFor(() -> events.size() == 2);
        assertEquals("success:{\"\":\"tok9\"}", events.get(1));
        assertEquals("consume:tok9", fake.asked.get(fake.asked.size() - 1));
    }

    @Test
    public void failedResponseCodesGiveTheirMessages() throws Exception {
        FakeBilling fake = bindBilling();
        // A code of 3 makes the v3 support check fail, so setup reports that code and never
        // completes.
        fake.supported = 3;
        List<BillingResult> results = new CopyOnWriteArrayList<>();
        BillingHelper unsupported = new BillingHelper(app);
        unsupported.startSetup(results::add);
        ShadowLooper.idleMainLooper();
        assertEquals(3, results.get(0).getResponseCode());
        // Messages take the form "<description>.<code>:<text>", here "Error checking for billing
        // v3 support." plus "3:Billing unavailable".
        assertEquals("Error checking for billing v3 support.3:Billing unavailable", results.get(0).getMessage());
        assertFalse(unsupported.isSetupDone());
        // Because setup failed, signData reports the service as not connected and reuses the code
        // and text of the earlier failure.
        IabException notConnected = assertThrows(IabException.class, () -> unsupported.signData("gold"));
        assertEquals("Billing service not connected.3:Billing unavailable", notConnected.getMessage());

        // Support now succeeds, but getPurchases answers 6 and getSkuDetails answers 4.
        fake.supported = 0;
        fake.purchasesCode = 6;
        fake.skuCode = 4;
        BillingHelper helper = new BillingHelper(app);
        helper.startSetup(results::add);
        ShadowLooper.idleMainLooper();
        assertTrue(results.get(1).isSuccess());
        List<Inventory> inventories = new ArrayList<>();
        helper.queryInventoryAsync((r, inv) -> {
            results.add(r);
            inventories.add(inv);
        });
        waitFor(() -> results.size() == 3);
        assertEquals(6, results.get(2).getResponseCode());
        assertEquals("Error refreshing inventory (querying owned items).6:Error", results.get(2).getMessage());
        // A failed refresh passes a null inventory to the listener together with the error result.
        assertNull(inventories.get(0));
        // signData looks up SKU details, so the code-4 answer surfaces as an IabException.
        IabException noDetails = assertThrows(IabException.class, () -> helper.signData("gold"));
        assertEquals("Error querying sku details.4:Item unavailable", noDetails.getMessage());
        // Negative codes come from the helper itself; -1002 maps to "Bad response received".
        assertEquals("-1002:Bad response received", BillingHelper.getResponseMessage(-1002));
        // An unknown code falls back to "Unknown", and the text passed to the constructor is not
        // used in the message.
        assertEquals("99:Unknown", new BillingResult(99, " ").getMessage());
    }

    @Test
    public void purchaseAndSkuDetailsParseEveryFieldFromTheHiddenKey() throws Exception {
        Purchase p = new Purchase("inapp", "{\"\":\"7\",\"price\":\"0.99\"}", "sig");
        // Each string field is read from one shared key; only the price has its own key, and the
        // signature is the constructor's third argument.
        assertEquals(Arrays.asList("7", "7", "7", "7", "7", "0.99", "sig"), Arrays.asList(p.getSku(), p.getOrderId(),
                p.getToken(), p.getDeveloperPayload(), p.getPackageName(), p.getPrice(), p.getSignature()));
        // The same value "7" is parsed as a number for the purchase time and the purchase state.
        assertEquals(7L, p.getPurchaseTime());
        assertEquals(7, p.getPurchaseState());
        assertFalse(p.isAutoRenewing());
        // Without a price key getPrice returns an empty string, and a null signature is accepted.
        assertEquals("", new Purchase("inapp", "{\"\":\"t\"}", null).getPrice());
        SkuDetails d = new SkuDetails("inapp", "{\"\":\"EUR\"}");
        assertEquals(Arrays.asList("EUR", "EUR", "EUR", "EUR", "EUR"),
                Arrays.asList(d.getSku(), d.getPrice(), d.getPriceCurrencyCode(), d.getTitle(), d.getDescription()));
        // The micros amount is not read from the shared key and stays 0.
        assertEquals(0L, d.getPriceAmountMicros());
        // Input that is not a JSON object makes both constructors throw JSONException.
        assertThrows(JSONException.class, () -> new Purchase("inapp", "gold", "sig"));
        assertThrows(JSONException.class, () -> new SkuDetails("[1]"));
    }
}
