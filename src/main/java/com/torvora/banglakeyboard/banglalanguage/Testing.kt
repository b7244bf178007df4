/*
 * A screen with a toolbar back arrow that shows one large native ad in a card. onCreate sets up
 * the layout and toolbar, then asks AdsUtils for an ad. Its callback keeps the ad, inflates the
 * large native layout, fills it through AdsUtils and puts it in the card. onDestroy releases the
 * kept ad. Pressing the home arrow closes the screen.
 */
package com.torvora.banglakeyboard.banglalanguage

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.torvora.banglakeyboard.banglalanguage.AdsPackage.NativeAds.AdsUtils
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class Testing : AppCompatActivity() {
    var adViewMain:AdView?=null
    // The loaded native ad, destroyed with this screen.
    private var nativeAd: NativeAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        val myToolBar = findViewById<Toolbar>(R.id.toolbarTest)
        setSupportActionBar(myToolBar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_white_black_24dp)
        // When the ad loads, this callback stores it so onDestroy can release it, then shows it in
        // the card.
        AdsUtils.loadNativeAd(
            this,
            1,
            0
        ) { ad ->
            nativeAd = ad
            val nativeContainer =
                findViewById<CardView>(R.id.native_container)
            val adView =
                layoutInflater.inflate(R.layout.admob_native_large, null) as NativeAdView
            AdsUtils.native_ad_with_media(
                ad,
                adView
            )
            // Clears the card so it holds only the new ad view.
            nativeContainer.removeAllViews()
            nativeContainer.addView(adView)
        }


    }

    override fun onDestroy() {
        // Releases the ad before the activity is torn down.
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * The home arrow closes the screen; every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
