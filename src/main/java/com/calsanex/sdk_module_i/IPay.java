/*
 * Declares the payment module: OnCreate receives the activity, then the query, buy, consume,
 * restore and subscription-management calls take product ids or a purchase token.
 */
package com.calsanex.sdk_module_i;

import android.app.Activity;

/**
 * Payment module: the Pay* calls of the bridge.
 */
public interface IPay {
    void OnCreate(Activity activity);

    void ConsumeQuery(String... productIds);

    void SubsQuery(String... productIds);

    void ConsumeBuy(String productId);

    void SubsBuy(String productId);

    void ConsumeConsume(String productId, String purchaseToken);

    void Restore(String arg);

    void SubsManager(String productId);
}
