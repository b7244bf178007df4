/*
 * Shows the list of keyboard themes and saves the one the user picks. onCreate builds one
 * ThemeModels per drawable in image_resources, using the array index as the theme id and marking
 * the model that matches the id stored under PREF_SELECTED_THEME. It then hands the list to
 * ThemesListAdapter. A tap shows an interstitial, and the callback stores the new id, moves the
 * selected flag and refreshes the list. A native ad loads alongside and replaces the placeholder
 * text when it arrives.
 */
package com.torvora.banglakeyboard.banglalanguage.viewss.activities_u

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds.InterstitialMaster
import com.torvora.banglakeyboard.banglalanguage.AdsPackage.NativeAds.AdsUtils
import com.torvora.banglakeyboard.banglalanguage.Datas.PREF_SELECTED_THEME
import com.torvora.banglakeyboard.banglalanguage.Modelss.ThemeModels
import com.torvora.banglakeyboard.banglalanguage.R
import com.torvora.banglakeyboard.banglalanguage.viewss.adapters_u.ThemesListAdapter
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.notifications.firebase.utils.TinyDB

class ThemesActivity : AppCompatActivity() {

    /**
     * The theme id read from TinyDB at creation; picking a new theme does not update it.
     */
    var myposition: Int = 0
    // The loaded native ad, destroyed with this screen.
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish() // close this activity and return to preview activity (if there is any)
        }

        // Returns true for every item, home or not, so no item is passed on to the superclass
        // handler.
        return true
    }

    var themesAdapter: ThemesListAdapter? = null
    var arrayList = ArrayList<ThemeModels>()

    /**
     * The order sets the theme ids: each drawable's index is its id, so theme1 is id 0 and theme14
     * is id 13. Reordering the array changes what stored ids refer to.
     */
    var image_resources = intArrayOf(
        R.drawable.theme1,
        R.drawable.theme2,
        R.drawable.theme3,
        R.drawable.theme4,
        R.drawable.theme5,
        R.drawable.theme6,
        R.drawable.theme7,
        R.drawable.theme8,
        R.drawable.theme9,
        R.drawable.theme10,
        R.drawable.theme11,
        R.drawable.theme12,
        R.drawable.theme13,
        R.drawable.theme14
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_themes)

        setSupportActionBar(findViewById(R.id.toolbarTheme))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_white_black_24dp)
        InterstitialMaster.load_interstitial(this, this)

        AdsUtils.loadNativeAd(
            this, 1, 0
        ) {
            nativeAd = it

            var native_con = this.findViewById<CardView>(R.id.native_containerTest)
            var native_ad_view: NativeAdView =
                this.layoutInflater.inflate(R.layout.admob_banner_native, null) as NativeAdView
            AdsUtils.native_ad_without_media(it, native_ad_view)
            // The placeholder text is hidden and the container is emptied before the ad view is
            // added, so only the ad shows there.
            this.findViewById<TextView>(R.id.txtTheme).visibility = View.GONE
            native_con.removeAllViews()
            native_con.addView(native_ad_view)
        }

        myposition = TinyDB.getInstance(this).getInt(PREF_SELECTED_THEME)
        for (i in image_resources.indices) {
            var themesModel = ThemeModels()
            themesModel.setThemeId(i)
            themesModel.setimage_resouce(image_resources[i])
            // For example, a stored id of 3 marks only the fourth model, theme4, as selected.
            themesModel.setBoolean_selected(i == myposition)
            arrayList.add(themesModel)
        }

        themesAdapter = ThemesListAdapter(getString(R.string.native_advance))
        {

            // The selection is saved only inside the interstitial callback, so neither the stored
            // theme nor the list changes until that callback runs.
            InterstitialMaster.show_interstitial(this) {
                TinyDB.getInstance(this).putInt(
                    PREF_SELECTED_THEME,
                    it.getThemeId()
                )
                Toast.makeText(this, "Theme Selected  ", Toast.LENGTH_SHORT).show()
                // Clearing every flag first leaves exactly one model selected after the tapped one
                // is set.
                for (ar in arrayList) {
                    ar.setBoolean_selected(false)
                }
                it.setBoolean_selected(true)
                themesAdapter?.notifyDataSetChanged()
            }
        }

        themesAdapter?.setData(true, arrayList)

        findViewById<RecyclerView>(R.id.rvThemes).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvThemes).adapter = themesAdapter

    }

}
