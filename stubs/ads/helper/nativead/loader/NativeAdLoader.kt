// Replacement for an outside native-ad helper that can't be had here: hands the request on to
// the ads stand-in's AdLoader.
package ads.helper.nativead.loader

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

fun loadNativeAd(
    context: Context,
    count: Int,
    adUnitId: String,
    adChoicesPlacement: Int,
    listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
) {
    AdLoader.Builder(context, adUnitId)
        .forUnifiedNativeAd(listener)
        .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(adChoicesPlacement).build())
        .build()
        .loadAds(AdRequest.Builder().build(), count)
}
