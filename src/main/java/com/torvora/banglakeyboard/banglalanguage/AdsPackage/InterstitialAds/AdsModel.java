/*
 * Holds ad unit identifiers and a delay value in public mutable fields, filled either directly or
 * through the all-argument constructor.
 */
package com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds;

public class AdsModel {
    public String admob_app_id;
    public String admob_banner;
    public String admob_interstitial;
    public String admob_native;
    public int ad_delay;

    /**
     * Leaves every string null and ad_delay at zero until the fields are assigned.
     */
    public AdsModel(){

    }

    public AdsModel(String admob_app_id, String admob_banner, String admob_interstitial, String admob_native, int ad_delay) {
        this.admob_app_id = admob_app_id;
        this.admob_banner = admob_banner;
        this.admob_interstitial = admob_interstitial;
        this.admob_native = admob_native;
        this.ad_delay = ad_delay;
    }
}
