/*
 * Joins the game's native services: it fills the base SDK's ad, analytics, app and payment slots,
 * forwards lifecycle and timer calls, filters analytics events, and reports purchases to Facebook.
 * The Application hook sets up ads, Firebase and Facebook app activation, then logs "AppOpen". The
 * activity hook creates the Facebook logger, gives the ad and pay modules their activity, starts
 * the timer, and registers this object as the purchase callback. Every analytics event passes
 * through AnalysisLog, where the advert module may consume it before Firebase sees it.
 */
package com.zennerel.myths;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.facebook.appevents.AppEventsLogger;
import com.zennerel.advert.RedEyeAdvert;
import com.calsanex.analy_firebase.FirebaseAnaly;
import com.calsanex.pay_google.GooglePay;
import com.calsanex.pay_google.IPurchaseCB;
import com.calsanex.sdk_module_i.IAnaly;
import com.calsanex.sdk_module_i.IApp;
import com.calsanex.unity.app.GameApp;
import com.calsanex.unity.app.RedEyeSdk;
import com.calsanex.unity.app.RedEyeTimer;

import java.math.BigDecimal;
import java.util.Currency;

import org.json.JSONObject;

public class AndroidSdk extends RedEyeSdk implements IApp, IAnaly, IPurchaseCB {

    private AndroidInject mInject;
    private FirebaseAnaly mFirebase;
    private RedEyeTimer mTimer;
    private AppEventsLogger fbLogger;
    public AndroidSdk() {
        iAnaly   = this;
        // Creating AndroidInject registers its Unity message handlers as a side effect.
        mInject  = new AndroidInject();
        mFirebase = new FirebaseAnaly();
        iAdvert  = new RedEyeAdvert();
        iApp     = this;
        iPay     = new GooglePay();

    }

    @Override
    protected void OnHomeKeyPress(String method) {
        super.OnHomeKeyPress(method);
        GameApp.SendMsgToUnity("Archive", "CbAppHomeKeyPress", null);
    }

    @Override
    public void OnHideLogo() {
    }

    @Override
    public void OnApplication(Application application) {
        iAdvert.OnApplication(application);
        mFirebase.OnApplication(application); 
        AppEventsLogger.activateApp(application);
        // Goes through this class's own AnalysisLog, so it reaches Firebase only after
        // mFirebase.OnApplication above.
        AnalysisLog("AppOpen", null);
    }

    @Override
    public void OnCreate(Activity activity) {
        super.OnCreate(activity);
        // OnPurchased uses fbLogger, which stays null until this runs.
        fbLogger = AppEventsLogger.newLogger(activity);

        iAdvert.OnCreate(activity);
        iPay.OnCreate(activity);
        mTimer = new RedEyeTimer(activity, 5000, 5000).Begin(); 
        
        iAdvert.BannerHide("");

        ((GooglePay)iPay).iPurchaseCB = this;
    }

    @Override
    public void OnResume() {
        super.OnResume();
    }

    @Override
    public void OnPause() {
        super.OnPause();
    }

    @Override
    public void AnalysisLog(String event, JSONObject data) {
        // "AdReward1" and "AdReward2" switch on ad slots and are not forwarded, and "Privacy" is
        // dropped as well.
        if (((RedEyeAdvert)iAdvert).AnalyHand(event)) {
            return;
        }

        if ("Privacy".equals(event))
            return;

        mFirebase.AnalysisLog(event, data);
    }

    @Override
    public void OnTimeSpan(int delta) {
        iAdvert.OnTimeSpan(delta);
       
    }

    @Override
    public void OnPurchased(Purchase purchase) {
        try {
            GooglePay cpay = (GooglePay)iPay;

            // Only the first product of the purchase is reported. A product that is absent from
            // skuMap or has no one-time offer logs nothing.
            String sku = purchase.getProducts().get(0);
            if (cpay.skuMap.containsKey(sku)) {
                ProductDetails dtls = cpay.skuMap.get(sku);
                if (dtls != null) {
                    ProductDetails.OneTimePurchaseOfferDetails detail =  dtls.getOneTimePurchaseOfferDetails();
                    if (detail != null) {
                        String currencyCode = detail.getPriceCurrencyCode();
                        // Prices arrive in micros: 1990000 becomes 1.99f, and Float.toString then
                        // gives "1.99" for the BigDecimal.
                        float currencyAmount = detail.getPriceAmountMicros() / 1000000f;
                        String orderId = purchase.getOrderId();
                        Bundle params = new Bundle();
                        params.putString("fb_order_id", orderId);
                        fbLogger.logPurchase(new BigDecimal(Float.toString(currencyAmount)),
                                Currency.getInstance(currencyCode), params);
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        //Just track purchased event.
    }

}
