package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing's purchase of one product.
 */
public class Purchase {
    /**
     * Stub only: the library's Purchase exposes no product type.
     */
    final String productType;
    private final List<String> products;
    private final String orderId;
    private final String purchaseToken;

    Purchase(ProductDetails details, String orderId, String purchaseToken) {
        this.productType = details.getProductType();
        this.products = Collections.singletonList(details.getProductId());
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
