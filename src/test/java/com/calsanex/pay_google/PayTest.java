/*
 * Drives GooglePay through Unity.call and reads its answers with Unity.last. Before each test the
 * catalogue gets a one-time gem100 and a vip subscription, and MainActivity is built. After each
 * test setUserPays(false) runs, so a paying user does not carry over. Each buy is preceded by a
 * query, since GooglePay buys only products its queries stored.
 */
package com.calsanex.pay_google;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.zennerel.myths.MainActivity;
import com.zennerel.myths.Unity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Google Play purchases through the bridge, on the app as Robolectric starts it from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private MainActivity act;

    @Before
    public void start() {
        // Micros are millionths: 1990000 is 1.99, answered by the query as "1.99 USD"; vip's
        // 4990000 is 4.99 in EUR.
        BillingClient.addProduct("gem100", BillingClient.ProductType.INAPP, 1990000, "USD");
        BillingClient.addProduct("vip", BillingClient.ProductType.SUBS, 4990000, "EUR");
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void unpaid() {
        BillingClient.setUserPays(false);
    }

    @Test
    public void queriesAnswerTheProductsOfTheirType() throws Exception {
        // The in-app query drops the subscription and the unknown id, so exactly one product comes
        // back.
        Unity.call("PayConsumeQuery", "gem100", "vip", "unknown");
        JSONArray products = Unity.last("PayConsumeQuery").getJSONArray("products");
        assertEquals(1, products.length());
        assertEquals("gem100", products.getJSONObject(0).getString("productId"));
        assertEquals("1.99 USD", products.getJSONObject(0).getString("price"));
        assertEquals(1990000, products.getJSONObject(0).getLong("micros"));

        Unity.call("PaySubsQuery", "vip");
        JSONObject vip = Unity.last("PaySubsQuery").getJSONArray("products").getJSONObject(0);
        assertEquals("vip", vip.getString("productId"));
        assertEquals("EUR", vip.getString("currency"));
    }

    @Test
    public void unpaidBuyAnswersCancelled() throws Exception {
        Unity.call("PayConsumeQuery", "gem100");
        // Without setUserPays(true) the flow is expected to end as USER_CANCELED under
        // PayConsumeBuy, with no purchase event logged.
        Unity.call("PayConsumeBuy", "gem100");
        assertEquals(BillingResponseCode.USER_CANCELED, Unity.last("PayConsumeBuy").getInt("code"));
        assertFalse(Unity.logged("AppEventsLogger", "fb_mobile_purchase"));
    }

    @Test
    public void productNotQueriedOrUnknownCannotBeBought() throws Exception {
        // Not queried yet, so skuMap has no entry and the answer is ITEM_UNAVAILABLE; querying an
        // unknown id stores nothing, so that id stays unavailable too.
        Unity.call("PayConsumeBuy", "gem100");
        assertEquals(BillingResponseCode.ITEM_UNAVAILABLE, Unity.last("PayConsumeBuy").getInt("code"));
        Unity.call("PayConsumeQuery", "unknown");
        Unity.call("PayConsumeBuy", "unknown");
        assertEquals("unknown", Unity.last("PayConsumeBuy").getString("productId"));
        assertEquals(BillingResponseCode.ITEM_UNAVAILABLE, Unity.last("PayConsumeBuy").getInt("code"));
    }

    @Test
    public void paidPurchaseIsLoggedRestoredAndConsumedOnce() throws Exception {
        BillingClient.setUserPays(true);
        Unity.call("PayConsumeQuery", "gem100");
        Unity.call("PayConsumeBuy", "gem100");
        JSONObject bought = Unity.last("PayConsumeBuy");
        assertEquals(BillingResponseCode.OK, bought.getInt("code"));
        assertEquals("gem100", bought.getString("productId"));
        // A paid purchase is expected to log fb_mobile_purchase with the price the query reported.
        assertTrue(Unity.logged("AppEventsLogger", "fb_mobile_purchase 1.99 USD"));
        String token = bought.getString("token");

        // Restore lists the purchase by its token until it is consumed.
        Unity.call("PayRestore", "");
        assertTrue(Unity.last("PayRestore").getJSONArray("purchases").toString().contains(token));
        Unity.call("PayConsumeConsume", "gem100", token);
        assertEquals(BillingResponseCode.OK, Unity.last("PayConsumeConsume").getInt("code"));
        // A consumed token is no longer one the store issued.
        Unity.call("PayConsumeConsume", "gem100", token);
        assertEquals(BillingResponseCode.ITEM_NOT_OWNED, Unity.last("PayConsumeConsume").getInt("code"));
        // After consumption Restore no longer lists the token.
        Unity.call("PayRestore", "");
        assertFalse(Unity.last("PayRestore").getJSONArray("purchases").toString().contains(token));
    }

    @Test
    public void subscriptionIsBoughtAndManaged() throws Exception {
        BillingClient.setUserPays(true);
        Unity.call("PaySubsQuery", "vip");
        Unity.call("PaySubsBuy", "vip");
        assertEquals("vip", Unity.last("PaySubsBuy").getString("productId"));
        // A subscription purchase is not logged as fb_mobile_purchase.
        assertFalse(Unity.logged("AppEventsLogger", "fb_mobile_purchase"));
        // The subscriptions page is opened with the sku and the app's package name.
        Unity.call("PaySubsManager", "vip");
        assertEquals("https://play.google.com/store/account/subscriptions?sku=vip&package=com.zennerel.myths",
                shadowOf(act).getNextStartedActivity().getDataString());
    }
}
