/*
 * Connects to Google Play Billing in OnCreate and answers each payment call with a JSON message
 * sent to Unity through GameApp. Queries store the returned ProductDetails in skuMap, and Buy
 * reads skuMap to launch the flow, so a product must be queried before it can be bought. The
 * purchase result arrives later in onPurchasesUpdated, which answers under buyMethod and hands
 * each purchase to iPurchaseCB. Restore chains an in-app query and a subscription query into one
 * answer.
 */
package com.calsanex.pay_google;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.calsanex.sdk_module_i.IPay;
import com.calsanex.unity.app.GameApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IPay over Google Play Billing. Each answer goes to Unity under the name of the call that asked
 * for it, with the billing response code as "code".
 */
public class GooglePay implements IPay, PurchasesUpdatedListener {
    public static final String TAG = "GooglePay";
    /**
     * Keyed by product id; a later query for the same id replaces the entry.
     */
    public final HashMap<String, ProductDetails> skuMap = new HashMap<>();
    public IPurchaseCB iPurchaseCB;
    private BillingClient billingClient;
    private Activity ctx;
    // The buy call that the next purchase update answers.
    private String buyMethod = "PayConsumeBuy";

    @Override
    public void OnCreate(Activity activity) {
        ctx = activity;
        // setListener(this) routes every purchase update to onPurchasesUpdated; every later call
        // uses this client, so OnCreate must run first.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                Log.d(TAG, "Billing setup " + result.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "Billing disconnected");
            }
        });
    }

    @Override
    public void ConsumeQuery(String... productIds) {
        Query("PayConsumeQuery", ProductType.INAPP, productIds);
    }

    @Override
    public void SubsQuery(String... productIds) {
        Query("PaySubsQuery", ProductType.SUBS, productIds);
    }

    private void Query(final String method, String type, String... productIds) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, detailsList) -> {
                    // detailsList holds only what the store found, so unknown ids or ids of the
                    // other type are simply absent from products; the answer, with its response
                    // code, is sent even when the list is empty.
                    JSONArray array = new JSONArray();
                    for (ProductDetails details : detailsList) {
                        skuMap.put(details.getProductId(), details);
                        array.put(ProductJson(details));
                    }
                    GameApp.SendMsgToUnity(method, Json("code", result.getResponseCode(), "products", array));
                });
    }

    /**
     * A one-time product reports its one-time offer, otherwise the first pricing phase of the
     * first subscription offer is used; micros is the price in millionths, e.g. 1990000 for 1.99.
     */
    private static JSONObject ProductJson(ProductDetails details) {
        ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
        if (offer != null) {
            return Json("productId", details.getProductId(), "price", offer.getFormattedPrice(),
                    "micros", offer.getPriceAmountMicros(), "currency", offer.getPriceCurrencyCode());
        }
        ProductDetails.PricingPhase phase = details.getSubscriptionOfferDetails().get(0)
                .getPricingPhases().getPricingPhaseList().get(0);
        return Json("productId", details.getProductId(), "price", phase.getFormattedPrice(),
                "micros", phase.getPriceAmountMicros(), "currency", phase.getPriceCurrencyCode());
    }

    @Override
    public void ConsumeBuy(String productId) {
        Buy("PayConsumeBuy", productId);
    }

    @Override
    public void SubsBuy(String productId) {
        Buy("PaySubsBuy", productId);
    }

    private void Buy(String method, String productId) {
        // Only a product that a query found can be bought.
        ProductDetails details = skuMap.get(productId);
        if (details == null) {
            // Answered at once with ITEM_UNAVAILABLE and the id; no billing flow starts.
            GameApp.SendMsgToUnity(method, Json("code", BillingResponseCode.ITEM_UNAVAILABLE, "productId", productId));
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder product =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        // For a subscription the first offer's token is the one bought.
        if (offers != null) {
            product.setOfferToken(offers.get(0).getOfferToken());
        }
        // Set before the flow starts so the later purchase update is answered under this call's
        // name; a second Buy before that update arrives redirects it.
        buyMethod = method;
        BillingResult result = billingClient.launchBillingFlow(ctx, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(product.build())).build());
        // A failed launch is answered here with its code and id; on OK the answer comes from
        // onPurchasesUpdated.
        if (result.getResponseCode() != BillingResponseCode.OK) {
            GameApp.SendMsgToUnity(method, Json("code", result.getResponseCode(), "productId", productId));
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A failure such as USER_CANCELED, or an OK without a list, sends only the code, with no
        // product id.
        if (result.getResponseCode() != BillingResponseCode.OK || purchases == null) {
            GameApp.SendMsgToUnity(buyMethod, Json("code", result.getResponseCode()));
            return;
        }
        // Each purchase gets its own OK answer and is then passed to iPurchaseCB, which must be
        // set by then.
        for (Purchase purchase : purchases) {
            GameApp.SendMsgToUnity(buyMethod, PurchaseJson(purchase, result.getResponseCode()));
            iPurchaseCB.OnPurchased(purchase);
        }
    }

    // A null code leaves "code" out.
    private static JSONObject PurchaseJson(Purchase purchase, Integer code) {
        return Json("code", code, "productId", purchase.getProducts().get(0), "orderId", purchase.getOrderId(),
                "token", purchase.getPurchaseToken());
    }

    @Override
    public void ConsumeConsume(final String productId, String purchaseToken) {
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(),
                (result, token) -> GameApp.SendMsgToUnity("PayConsumeConsume",
                        Json("code", result.getResponseCode(), "productId", productId, "token", token)));
    }

    @Override
    public void Restore(String arg) {
        // Owned in-app products first, then subscriptions, in one answer.
        final JSONArray owned = new JSONArray();
        // The subscription query starts only inside the in-app callback, so both append to owned
        // in that order; the answer carries the subscription query's code, and the in-app code is
        // not sent.
        QueryPurchases(ProductType.INAPP, owned, (inappResult, inapp) ->
                QueryPurchases(ProductType.SUBS, owned, (subsResult, subs) ->
                        GameApp.SendMsgToUnity("PayRestore", Json("code", subsResult.getResponseCode(), "purchases", owned))));
    }

    private void QueryPurchases(String type, final JSONArray owned, final PurchasesResponseListener then) {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(),
                (result, purchases) -> {
                    // Added with a null code, so restored entries hold only productId, orderId and
                    // token.
                    for (Purchase purchase : purchases) {
                        owned.put(PurchaseJson(purchase, null));
                    }
                    then.onQueryPurchasesResponse(result, purchases);
                });
    }

    @Override
    public void SubsManager(String productId) {
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/account/subscriptions?sku=" + productId
                        + "&package=" + ctx.getPackageName())));
    }

    /**
     * Reads alternating keys and values, e.g. Json("code", 0, "productId", "gem100") gives
     * {"code":0,"productId":"gem100"}. The count must be even and a null value leaves its key out.
     * A JSONException is printed, and the pairs after it are dropped.
     */
    private static JSONObject Json(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
        return json;
    }
}
