// Stand-in for Google Mobile Ads, an ad service that can't be had here: ad events.
package com.google.android.gms.ads;

/**
 * Only onAdClosed is here; the real class has more callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
