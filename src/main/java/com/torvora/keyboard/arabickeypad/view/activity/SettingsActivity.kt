/*
 * Lets the user toggle five keyboard options (key preview, vibration, prediction, sound and
 * autocompletion), kept as booleans in TinyDB, and shows a native ad. onCreate copies each stored
 * flag into its switch and only then attaches listeners; tapping a row flips its switch, and
 * onCheckedChanged writes the new state back. Prediction and autocompletion are coupled:
 * autocompletion is reverted if turned on while prediction is off, and changing prediction while
 * autocompletion is on turns autocompletion off. Key preview and prediction changes also set
 * IS_USER_CHANGE_SETTING, and every preference change reloads the cached vibrate value.
 */
package com.torvora.keyboard.arabickeypad.view.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds.InterstitialMaster
import com.torvora.banglakeyboard.banglalanguage.AdsPackage.NativeAds.AdsUtils
import com.torvora.banglakeyboard.banglalanguage.Datas.IS_USER_CHANGE_SETTING
import com.torvora.banglakeyboard.banglalanguage.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.notifications.firebase.utils.TinyDB

class SettingsActivity : AppCompatActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set by loadPreferences on each preference change, reading prefVibrate with true as the
     * fallback.
     */
    private var mVibrate: Boolean? = false
    /**
     * Chooses between the _oth toast strings and the plain ones in onClick and onCheckedChanged.
     */
    private var lang = false
    var string: String? = null
    // The loaded native ad, destroyed with this screen.
    private var nativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        InterstitialMaster.load_interstitial(this, this)

        //  enable top back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_white_black_24dp)
        // The switches are restored before their listeners are attached, so restoring stored
        // values neither writes them back nor sets IS_USER_CHANGE_SETTING.
        gettingprefrence()
        initilizecomponenets()

        // When the callback receives an ad, it keeps it so onDestroy can release it, hides the txt
        // placeholder, and replaces whatever the card holds with the filled ad view.
        AdsUtils.loadNativeAd(this, 1, 1) { nativeAd ->
            this.nativeAd = nativeAd
            val adView = layoutInflater.inflate(R.layout.admob_native_large, null) as NativeAdView
            AdsUtils.native_ad_with_media(nativeAd, adView)
            findViewById<TextView>(R.id.txt).visibility = View.GONE
            findViewById<CardView>(R.id.nativeAdviewcardviewR).removeAllViews()
            findViewById<CardView>(R.id.nativeAdviewcardviewR).addView(adView)
        }
    }

    override fun onDestroy() {
        // The ad is released before super.onDestroy so it does not outlive the screen.
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * Returns true for every item, marking it handled; only the home button closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }


    /**
     * Registers this activity as a listener on the TinyDB store and copies each flag into its
     * switch; these keys must match the ones onCheckedChanged writes, including the spelling
     * prefAutoComplate.
     */
    private fun gettingprefrence() {

        TinyDB.getInstance(this)
                .registerOnSharedPreferenceChangeListener(this)
        findViewById<SwitchCompat>(R.id.vibrate_checkbox).isChecked =
            TinyDB.getInstance(this).getBoolean("prefVibrate")
        findViewById<SwitchCompat>(R.id.key_preview_checkbox).isChecked =
            TinyDB.getInstance(this).getBoolean("prefKeyPreview")
        findViewById<SwitchCompat>(R.id.prediction_checkbox).isChecked =
            TinyDB.getInstance(this).getBoolean("prefPrediction")
        findViewById<SwitchCompat>(R.id.sound_checkbox).isChecked =
            TinyDB.getInstance(this).getBoolean("prefSound")
        findViewById<SwitchCompat>(R.id.autocompletion_checkbox).isChecked =
            TinyDB.getInstance(this).getBoolean("prefAutoComplate")
    }

    /**
     * Row taps go to onClick and switch changes go to onCheckedChanged, so a row tap reaches
     * storage only through the switch it flips.
     */
    private fun initilizecomponenets() {
        findViewById<LinearLayout>(R.id.key_preview_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.vibrate_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.prediction_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sound_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.autocompletion_layout).setOnClickListener(this)
        findViewById<SwitchCompat>(R.id.key_preview_checkbox).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(R.id.vibrate_checkbox).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(R.id.prediction_checkbox).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(R.id.sound_checkbox).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(R.id.autocompletion_checkbox).setOnCheckedChangeListener(this)


    }

    /**
     * Each branch only flips a switch; setting isChecked to a new value fires onCheckedChanged,
     * which does the storing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.key_preview_layout -> {
                TinyDB.getInstance(this).putBoolean(IS_USER_CHANGE_SETTING, true)
                findViewById<SwitchCompat>(R.id.key_preview_checkbox).isChecked =
                    !findViewById<SwitchCompat>(R.id.key_preview_checkbox).isChecked
            }
            // Vibrate and sound rows do not set IS_USER_CHANGE_SETTING, unlike key preview and
            // prediction.
            R.id.vibrate_layout -> findViewById<SwitchCompat>(R.id.vibrate_checkbox).isChecked =
                !findViewById<SwitchCompat>(R.id.vibrate_checkbox).isChecked
            // Flipping prediction while autocompletion is on makes onCheckedChanged clear
            // autocompletion, which then stays off.
            R.id.prediction_layout -> {
                TinyDB.getInstance(this).putBoolean(IS_USER_CHANGE_SETTING, true)
                // Example: prediction on and autocompletion on; flipping prediction off makes its
                // listener clear autocompletion, so the next assignment finds it already off and
                // fires no second callback.
                if (!findViewById<SwitchCompat>(R.id.autocompletion_checkbox).isChecked) {
                    findViewById<SwitchCompat>(R.id.prediction_checkbox).isChecked =
                        !findViewById<SwitchCompat>(R.id.prediction_checkbox).isChecked
                } else {
                     findViewById<SwitchCompat>(R.id.prediction_checkbox).isChecked =
                            !findViewById<SwitchCompat>(R.id.prediction_checkbox).isChecked
                     findViewById<SwitchCompat>(R.id.autocompletion_checkbox).isChecked = false
                }
            }
            R.id.sound_layout -> findViewById<SwitchCompat>(R.id.sound_checkbox).isChecked =
                !findViewById<SwitchCompat>(R.id.sound_checkbox).isChecked
            // Autocompletion can be flipped from its row only while prediction is on; otherwise a
            // toast explains why.
            R.id.autocompletion_layout -> {
                if (findViewById<SwitchCompat>(R.id.prediction_checkbox).isChecked) {
                    findViewById<SwitchCompat>(R.id.autocompletion_checkbox).isChecked =
                        !findViewById<SwitchCompat>(R.id.autocompletion_checkbox).isChecked
                } else if (lang) {
                    Toast.makeText(this, R.string.autocompletion_erro_oth, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(this, R.string.autocompletion_erro, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * b is the switch's new checked state; each branch persists it under that switch's key.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        when (compoundButton.id) {
            R.id.key_preview_checkbox -> {
                TinyDB.getInstance(this).putBoolean(IS_USER_CHANGE_SETTING, true)
                TinyDB.getInstance(this).putBoolean("prefKeyPreview", b)
            }
            R.id.vibrate_checkbox -> TinyDB.getInstance(this).putBoolean("prefVibrate", b)
            // The new prediction value is stored in both branches; only when autocompletion is on
            // does it also clear that switch and store prefAutoComplate as false.
            R.id.prediction_checkbox -> {
                TinyDB.getInstance(this).putBoolean(IS_USER_CHANGE_SETTING, true)
                if (!findViewById<SwitchCompat>(R.id.autocompletion_checkbox).isChecked) {
                    TinyDB.getInstance(this).putBoolean("prefPrediction", b)
                } else {
                    TinyDB.getInstance(this).putBoolean("prefPrediction", b)
                    if (findViewById<SwitchCompat>(R.id.autocompletion_checkbox) != null) {
                        findViewById<SwitchCompat>(R.id.autocompletion_checkbox).isChecked = false
                    }
                    TinyDB.getInstance(this).putBoolean("prefAutoComplate", false)
                }
            }
            R.id.sound_checkbox -> TinyDB.getInstance(this).putBoolean("prefSound", b)
            // Turning autocompletion on while prediction is off is reverted here without writing
            // prefAutoComplate, so the stored value stays as it was.
            R.id.autocompletion_checkbox -> if (!findViewById<SwitchCompat>(R.id.prediction_checkbox).isChecked) {
                findViewById<SwitchCompat>(R.id.autocompletion_checkbox).isChecked = false
                if (lang) {
                    Toast.makeText(this, R.string.prediction_err_oth, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, R.string.prediction_err, Toast.LENGTH_SHORT).show()
                }
            } else {
                // Reached only while prediction is on, so both on and off are stored here.
                TinyDB.getInstance(this).putBoolean("prefAutoComplate", b)
            }
        }
    }

    /**
     * Every key change, not only prefVibrate, reloads mVibrate.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        loadPreferences(sharedPreferences)
    }

    private fun loadPreferences(sharedPreferences: SharedPreferences) {
        mVibrate = sharedPreferences.getBoolean("prefVibrate", true)
    }

}
