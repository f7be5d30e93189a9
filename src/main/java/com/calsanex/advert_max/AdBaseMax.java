package com.calsanex.advert_max;

/**
 * An ad slot that can exist only once the MAX SDK has initialized.
 */
public abstract class AdBaseMax extends AdBase {
    public AdBaseMax(final MaxAdvert advert, final String adUnit) {
        super(advert, adUnit);
    }

    public abstract void OnInitOk(int consentFlowUserGeography);
}
