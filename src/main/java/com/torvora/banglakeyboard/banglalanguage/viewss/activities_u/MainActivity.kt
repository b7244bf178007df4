/*
 * Runs the keyboard app's home screen: it routes button taps to the system input method settings,
 * a Testing screen, settings and themes, and shows native ads on the main screen and in an exit
 * dialog. Two native ads are requested in onCreate. One is kept through setNativeAd for the exit
 * dialog, and the other is bound straight into the main layout and kept in mainNativeAd. The
 * interstitial is created and loaded in onCreate before any button listener is attached, so
 * onClick can show it and swap its listener. onResume and a delayed focus check read the enabled
 * input method list and the default input method setting to keep keyboardEnabled and
 * permissionPrompted current.
 */
package com.torvora.banglakeyboard.banglalanguage.viewss.activities_u

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import ads.helper.nativead.loader.loadNativeAd
import com.notifications.firebase.utils.TinyDB

import com.torvora.banglakeyboard.banglalanguage.Datas.IS_USER_CHANGE_SETTING
import com.torvora.banglakeyboard.banglalanguage.CustomDialog
import com.torvora.banglakeyboard.banglalanguage.Testing
import com.torvora.banglakeyboard.banglalanguage.Utilss.PermissionUtils
import com.torvora.banglakeyboard.banglalanguage.services.KeyboardInputMethodService
import com.torvora.banglakeyboard.banglalanguage.R
import com.torvora.keyboard.arabickeypad.view.activity.SettingsActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import de.hdodenhof.circleimageview.CircleImageView

class MainActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Each of these getters runs a fresh findViewById on every access, so they only work after
     * setContentView in onCreate has inflated activity_main.
     */
    private val rootMain get() = findViewById<ViewGroup>(R.id.rootMain)
    private val nativeAdvieww get() = findViewById<UnifiedNativeAdView>(R.id.nativeAdvieww)
    private val btnEnableKeyboard get() = findViewById<View>(R.id.btnEnableKeyboard)
    private val more_options get() = findViewById<View>(R.id.more_options)
    private val btnSettings get() = findViewById<View>(R.id.btnSettings)
    private val btnThemes get() = findViewById<View>(R.id.btnThemes)
    /**
     * Assigned and first loaded in onCreate before the click listeners are attached, so onClick
     * never reads it uninitialized.
     */
    private lateinit var interstitialAd: InterstitialAd
    /**
     * Filled by the loader in loadNativeAd() through setNativeAd. It is only read by onBackPressed
     * for the exit dialog and is destroyed in onDestroy.
     */
    private var nativeAd: UnifiedNativeAd? = null
    // The main-screen ad, kept so that it is destroyed with this screen like the exit dialog's.
    private var mainNativeAd: UnifiedNativeAd? = null
    /**
     * Written by onResume and by the focus check. The focus check reads it to choose between its
     * last two branches when this keyboard is not the default.
     */
    private var keyboardEnabled = false
    // Set when the permission screen is opened; the focus check clears it while this keyboard is
    // not the default, so the screen is offered again only once it becomes the default.
    private var permissionPrompted = false

    /**
     * Forces CENTER_CROP on every ImageView the media view adds as a child, so the ad image fills
     * the media area instead of using ImageView's default FIT_CENTER scaling.
     */
    class AdRootCenterCropListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            if (child is ImageView) {
                child.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {}
    }

    /**
     * Same cropping rule as AdRootCenterCropListener, attached to the exit dialog's media view.
     */
    class AdViewCenterCropListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            if (child is ImageView) {
                child.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {}
    }

    /**
     * Binds the headline, media view, optional icon and optional call to action into the
     * main-screen ad view, then reveals it with an animation. A null ad returns early and leaves
     * the view unchanged.
     */
    private fun populateNativeAdView(nativeAd: UnifiedNativeAd?) {
        if (nativeAd == null) return
        nativeAdvieww.findViewById<TextView>(R.id.tvAdTitle).text = nativeAd.headline
        nativeAdvieww.mediaView =
            nativeAdvieww.findViewById(R.id.ad_media)
        nativeAdvieww.mediaView.setOnHierarchyChangeListener(
            AdRootCenterCropListener()
        )
        // A missing icon or call to action hides its view rather than showing an empty slot.
        // Either branch sets visibility explicitly, so a reused view cannot keep a stale state.
        if (nativeAd.icon == null) {
            nativeAdvieww.findViewById<CircleImageView>(R.id.ivAdIcon).visibility =
                View.GONE
        } else {
            nativeAdvieww.findViewById<CircleImageView>(R.id.ivAdIcon).visibility =
                View.VISIBLE
            nativeAdvieww.findViewById<CircleImageView>(R.id.ivAdIcon)
                .setImageDrawable(nativeAd.icon.drawable)
        }
        if (nativeAd.callToAction == null) {
            nativeAdvieww.findViewById<Button>(R.id.btnAdCallToAction).visibility =
                View.GONE
        } else {
            nativeAdvieww.findViewById<Button>(R.id.btnAdCallToAction).visibility =
                View.VISIBLE
            nativeAdvieww.findViewById<Button>(R.id.btnAdCallToAction).text =
                nativeAd.callToAction
            // The button is registered as the call-to-action view only when the ad has that asset.
            nativeAdvieww.callToActionView = nativeAdvieww.findViewById(R.id.btnAdCallToAction)
        }
        // Called after the asset views are assigned, so the SDK registers those views with this
        // ad.
        nativeAdvieww.setNativeAd(nativeAd)

        // Animate the ad view in from the end edge.
        val transition = TransitionSet()
        transition.addTransition(Fade())
        transition.addTransition(Slide(Gravity.END))
        // beginDelayedTransition must run before the visibility change below so that the change is
        // captured and animated. addTarget limits the fade and slide to the ad view alone.
        TransitionManager.beginDelayedTransition(
            rootMain,
            transition.addTarget(nativeAdvieww)
        )
        nativeAdvieww.visibility = View.VISIBLE
    }

    /**
     * Binds the same assets as populateNativeAdView, plus the body text, into the exit dialog's ad
     * view, which is shown without animation. A null adView binds nothing. Because the dialog
     * layout is inflated fresh on each back press, views hidden here never need to be made visible
     * again.
     */
    private fun populateExitAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView?) {
        adView?.let { adView ->
            adView.findViewById<TextView>(R.id.tvAdTitleED).text = nativeAd.headline
            adView.mediaView =
                adView.findViewById(R.id.fb_ad_media_ed)
            adView.mediaView.setOnHierarchyChangeListener(
                AdViewCenterCropListener()
            )
            if (nativeAd.icon == null) {
                adView.findViewById<CircleImageView>(R.id.ivAdIconED).visibility =
                    View.GONE
            } else {
                adView.findViewById<CircleImageView>(R.id.ivAdIconED).visibility =
                    View.VISIBLE
                adView.findViewById<CircleImageView>(R.id.ivAdIconED)
                    .setImageDrawable(nativeAd.icon.drawable)
            }
            if (nativeAd.body != null) {
                adView.findViewById<TextView>(R.id.tvAdBodyED).text = nativeAd.body
            } else {
                adView.findViewById<TextView>(R.id.tvAdBodyED).visibility = View.GONE
            }
            if (nativeAd.callToAction == null) {
                adView.findViewById<Button>(R.id.btnAdCallToActionED).visibility =
                    View.GONE
            } else {
                adView.findViewById<Button>(R.id.btnAdCallToActionED).visibility =
                    View.VISIBLE
                adView.findViewById<Button>(R.id.btnAdCallToActionED).text =
                    nativeAd.callToAction
                adView.callToActionView = adView.findViewById(R.id.btnAdCallToActionED)
            }
            adView.setNativeAd(nativeAd)
            adView.visibility = View.VISIBLE
        }
    }

    /**
     * The loaded ad is only stored for the exit dialog; it is not shown on the main screen.
     */
    private fun loadNativeAd() {
        loadNativeAd(
            this, 1,
            getString(R.string.native_advance), 0,
            object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd) {
                    setNativeAd(nativeAd)
                }
            })
    }

    /**
     * Turns key preview and prediction on in TinyDB. onCreate calls this on every launch while
     * IS_USER_CHANGE_SETTING is false, so these two values are rewritten each time until that flag
     * is set.
     */
    private fun setDefaultPreferences() {
        TinyDB.getInstance(this)
            .putBoolean("prefKeyPreview", true)
        TinyDB.getInstance(this)
            .putBoolean("prefPrediction", true)
    }

    // Compares this service with the flattened component in the "default_input_method" secure
    // setting. An unset setting, or a value that unflattenFromString cannot parse, yields null,
    // which never matches.
    fun isDefaultInputMethod(): Boolean {
        // ComponentName equality compares package and class name, so only this exact service class
        // matches the stored default.
        val componentName = ComponentName(this, KeyboardInputMethodService::class.java)
        val defaultKeyboardComponent: ComponentName? = ComponentName.unflattenFromString(
            Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD) ?: ""
        )
        return componentName == defaultKeyboardComponent
    }

    fun isKeyboardEnabled(): Boolean {
        return keyboardEnabled
    }

    fun onDefaultKeyboardChanged(defaultKeyboard: Boolean) {
    }

    fun setKeyboardEnabled(value: Boolean) {
        keyboardEnabled = value
    }

    /**
     * Replaces the default back action with an exit dialog. The exit ad is bound only if one has
     * already loaded by the time back is pressed.
     */
    override fun onBackPressed() {
        val dialogView =
            layoutInflater.inflate(R.layout.exit_dialog, null)
        nativeAd?.let {
            populateExitAdView(
                it,
                dialogView.findViewById(R.id.exitNativeAdView)
            )
        }
        // Cancel only dismisses the dialog and leaves the activity open.
        dialogView.findViewById<View>(R.id.btnCancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                CustomDialog.getInstance(this@MainActivity)?.dismissDialog()
            }
        })
        dialogView.findViewById<View>(R.id.btnExit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                CustomDialog.getInstance(this@MainActivity)?.dismissDialog()
                // The super call runs the default back action; calling this.onBackPressed here
                // would build and show the dialog again.
                super@MainActivity.onBackPressed()
            }
        })
        // If CustomDialog.getInstance returns null, nothing is shown and the back press has no
        // effect.
        CustomDialog.getInstance(this)?.setContentView(dialogView, true)?.showDialog()
    }

    /**
     * A null view is ignored, and ids not listed below do nothing.
     */
    override fun onClick(v: View?) {
        v?.id?.let {
            when (it) {
                R.id.btnEnableKeyboard -> {
                    // Opens the system screen where the user enables input methods. When the user
                    // returns, onResume re-reads the enabled list.
                    Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    ).also { startActivity(it) }
                }
                R.id.more_options -> {
                    when {
                        // With a loaded ad, the ad is shown and the Testing screen opens later
                        // from onAdClosed. Without one, the screen opens at once and a new ad is
                        // requested so a later tap may find one ready.
                        interstitialAd.isLoaded -> interstitialAd.show()
                        else -> {
                            startActivity(Intent(this@MainActivity, Testing::class.java))
                            interstitialAd.loadAd(AdRequest.Builder().build())
                        }
                    }
                    // The listener is replaced on every tap, so the button tapped last decides
                    // which screen onAdClosed() opens.
                    interstitialAd.adListener = object : AdListener() {
                        override fun onAdClosed() {
                            startActivity(Intent(this@MainActivity, Testing::class.java))
                            interstitialAd.loadAd(AdRequest.Builder().build())
                        }
                    }
                }
                R.id.btnSettings -> {
                    when {
                        // Unlike more_options, the fallback here opens the screen without
                        // requesting a new ad. A reload happens only after an ad closes.
                        interstitialAd.isLoaded -> interstitialAd.show()
                        else -> {
                            startActivity(Intent(this@MainActivity, SettingsActivity::class.java))
                        }
                    }
                    interstitialAd.adListener = object : AdListener() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            startActivity(Intent(this@MainActivity, SettingsActivity::class.java))
                            interstitialAd.loadAd(AdRequest.Builder().build())
                        }
                    }
                }
                R.id.btnThemes -> {
                    when {
                        // Same pattern as btnSettings, with ThemesActivity as the destination.
                        interstitialAd.isLoaded -> interstitialAd.show()
                        else -> {
                            startActivity(Intent(this@MainActivity, ThemesActivity::class.java))
                        }
                    }
                    interstitialAd.adListener = object : AdListener() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            startActivity(Intent(this@MainActivity, ThemesActivity::class.java))
                            interstitialAd.loadAd(AdRequest.Builder().build())
                        }
                    }
                }
            }
        }

    }


    protected override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies to the window and to the views
        // inflated next.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.activity_main
        )
        // This first request feeds the exit dialog through setNativeAd, while the request below
        // feeds the main screen.
        loadNativeAd()
        interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = getString(R.string.intrestitial_ad)
        // The first interstitial request, made early so that a later tap may find the ad already
        // loaded.
        interstitialAd.loadAd(AdRequest.Builder().build())
        loadNativeAd(
            this, 1,
            getString(R.string.native_advance), 0,
            object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd) {
                    mainNativeAd = nativeAd
                    populateNativeAdView(nativeAd)
                }
            })
        // Attached after interstitialAd is assigned, because each click handler reads it.
        btnEnableKeyboard.setOnClickListener(this)
        more_options.setOnClickListener(this)
        btnSettings.setOnClickListener(this)
        btnThemes.setOnClickListener(this)

        // If RECORD_AUDIO is missing, the permission screen opens at once. Setting
        // permissionPrompted stops the focus check from opening it a second time while this
        // keyboard is the default.
        if (!PermissionUtils.hasPermissions(
                this,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            val permissionIntent =
                Intent(this, PermissonActivity::class.java)
            permissionPrompted = true
            startActivity(permissionIntent)
        }

        // Defaults are written only until the user has changed a setting, so user choices are not
        // overwritten.
        if (!TinyDB.getInstance(this)
                .getBoolean(IS_USER_CHANGE_SETTING)
        ) {
            setDefaultPreferences()
        }
    }

    override fun onDestroy() {
        // Both ads are destroyed before super.onDestroy. Either may be null if it never loaded.
        nativeAd?.destroy()
        mainNativeAd?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The enabled list is turned into one string and searched for the package name, so any
        // input method from this package counts as enabled.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val enabledIMEs = imm.enabledInputMethodList.toString()
        if (!enabledIMEs.contains(packageName)) {
            keyboardEnabled = false
        } else if (isDefaultInputMethod() && enabledIMEs.contains(packageName)) {
            keyboardEnabled = true
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The check runs 500 ms after focus is gained on this thread's looper. Every focus
            // gain posts its own check.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val enabledIMEs = imm.enabledInputMethodList.toString()
                    // When no input method from this package is enabled, keyboardEnabled and
                    // permissionPrompted are both cleared and the rest of the check is skipped.
                    if (!enabledIMEs.contains(packageName)) {
                        setKeyboardEnabled(false)
                        permissionPrompted = false
                        return
                    }
                    val defaultKeyboardComponent: ComponentName? = ComponentName.unflattenFromString(
                        Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD) ?: ""
                    )
                    // applicationContext has the same package as this activity, so this is the
                    // same comparison that isDefaultInputMethod makes.
                    if (defaultKeyboardComponent == ComponentName(
                            applicationContext,
                            KeyboardInputMethodService::class.java
                        )
                    ) {
                        onDefaultKeyboardChanged(true)
                        // Once this keyboard is the default, the RECORD_AUDIO prompt is offered
                        // again if the permission is missing, but not on every focus gain after
                        // the user declined it.
                        if (!permissionPrompted && !PermissionUtils.hasPermissions(
                                this@MainActivity,
                                Manifest.permission.RECORD_AUDIO
                            )
                        ) {
                            val permissionIntent =
                                Intent(
                                    this@MainActivity,
                                    PermissonActivity::class.java
                                )
                            permissionPrompted = true
                            startActivity(permissionIntent)
                        }
                    } else if (isKeyboardEnabled()) {
                        permissionPrompted = false
                        onDefaultKeyboardChanged(false)
                    } else {
                        // Neither the default nor marked enabled: both flags are cleared, just as
                        // in the not-enabled early return.
                        permissionPrompted = false
                        setKeyboardEnabled(false)
                        onDefaultKeyboardChanged(true)
                    }
                }
            }, 500)
        }
    }

    /**
     * Called from the ad-loaded callback in loadNativeAd(). A null value leaves onBackPressed with
     * no ad to show in the exit dialog.
     */
    fun setNativeAd(nativeAd: UnifiedNativeAd?) {
        this.nativeAd = nativeAd
    }
}
