package com.calsanex.pay_google;

import com.android.billingclient.api.Purchase;

/**
 * Told of each purchase that Google Play completes.
 */
public interface IPurchaseCB {
    void OnPurchased(Purchase purchase);
}
