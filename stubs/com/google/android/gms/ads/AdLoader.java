// Stand-in for Google Mobile Ads, an ad service that can't be had here: loads native ads. A
// request for an ad unit is answered on the main looper with plain placeholder ads (headline,
// body and call-to-action, no icon); one with no ad unit gets nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAds(AdRequest request, int count) {
        if (builder.adUnitId == null || builder.adUnitId.isEmpty()) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        // Posts exactly count fixed placeholders, where the real loader fetches up to that many
        // ads from the network.
        for (int i = 1; i <= count; i++) {
            String headline = "Ad " + i + " for " + builder.adUnitId;
            main.post(() -> {
                if (builder.nativeListener != null) {
                    builder.nativeListener.onNativeAdLoaded(
                            new NativeAd(headline, "Placeholder ad body", "Open", null));
                }
                if (builder.unifiedListener != null) {
                    builder.unifiedListener.onUnifiedNativeAdLoaded(
                            new UnifiedNativeAd(headline, "Placeholder ad body", "Open", null));
                }
            });
        }
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            unifiedListener = listener;
            return this;
        }

        /**
         * The options are dropped here, where the real builder applies them.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
