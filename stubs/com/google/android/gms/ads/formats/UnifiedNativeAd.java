// Stand-in for Google Mobile Ads, an ad service that can't be had here: the older API's native
// ad, with the same assets as the newer one's.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.nativead.NativeAd;

public class UnifiedNativeAd extends NativeAd {
    public UnifiedNativeAd(String headline, String body, String callToAction, Image icon) {
        super(headline, body, callToAction, icon);
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
