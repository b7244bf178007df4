/*
 * Declares a one-method callback whose implementers supply the ActionAfterAd action.
 */
package com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds;

public interface ActionOnAdClosedListener {
    void ActionAfterAd();
}
