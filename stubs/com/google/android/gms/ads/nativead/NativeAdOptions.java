// Stand-in for Google Mobile Ads, an ad service that can't be had here: native ad options.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    /** The placement of the AdChoices mark is the ad service's; the stand-in shows none. */
    public static class Builder {
        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
