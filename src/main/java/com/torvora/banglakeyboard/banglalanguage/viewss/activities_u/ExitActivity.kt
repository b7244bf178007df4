/*
 * Shows a full-screen exit screen that offers closing, returning to MainActivity, mailing
 * feedback, opening more apps or rating, while a native ad loads in the background. onCreate binds
 * the six buttons to the single onClick dispatcher and then starts the ad load. The load callback
 * stores the ad and fills the ad view, which then fades and slides in. The stored ad is destroyed
 * in onDestroy. Rating goes through a dialog whose outcome depends on the chosen star count.
 */
package com.torvora.banglakeyboard.banglalanguage.viewss.activities_u

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar

import androidx.appcompat.app.AppCompatActivity
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import ads.helper.nativead.loader.loadNativeAd
import android.view.ViewGroup
import android.widget.TextView
import com.torvora.banglakeyboard.banglalanguage.Datas.ACCOUNT_NAME
import com.torvora.banglakeyboard.banglalanguage.Datas.FEED_BACK_EMAIL
import com.torvora.banglakeyboard.banglalanguage.R
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import util.ext.intent.openUrl
import util.ext.intent.sendEmail

class ExitActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Each of these getters calls findViewById again on every access, so no view is cached and the
     * lookup repeats each time.
     */
    private val rootExit get() = findViewById<ViewGroup>(R.id.rootExit)
    private val nativeAdview get() = findViewById<UnifiedNativeAdView>(R.id.nativeAdview)
    private val back_btn get() = findViewById<View>(R.id.back_btn)
    private val back_to_app get() = findViewById<View>(R.id.back_to_app)
    private val feedback get() = findViewById<View>(R.id.feedback)
    private val more_apps get() = findViewById<View>(R.id.more_apps)
    private val rate_us get() = findViewById<View>(R.id.rate_us)
    private val exit_layout get() = findViewById<View>(R.id.exit_layout)
    /**
     * These extensions resolve to the receiver view's findViewById, so they search only inside the
     * ad view rather than the whole window.
     */
    private val View.tvAdTitle get() = findViewById<TextView>(R.id.tvAdTitle)
    private val View.ad_media get() = findViewById<MediaView>(R.id.ad_media)
    private val View.ivAdIcon get() = findViewById<ImageView>(R.id.ivAdIcon)
    private val View.btnAdCallToAction get() = findViewById<Button>(R.id.btnAdCallToAction)

    // The loaded native ad, destroyed with this screen.
    private var nativeAd: UnifiedNativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * Closes this screen directly without returning to MainActivity.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView; requesting them after content
        // has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //make full screen
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.exit_act)

        bindClickListeners()

        // The callback keeps the ad so that onDestroy can release it, then binds it to the view.
        loadNativeAd(this, 1, getString(R.string.native_advance), 0, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            nativeAd = it
            populateNativeAd(it)
        })

    }


    private fun bindClickListeners() {

        back_btn.setOnClickListener(this)
        back_to_app.setOnClickListener(this)
        feedback.setOnClickListener(this)
        more_apps.setOnClickListener(this)
        rate_us.setOnClickListener(this)
        exit_layout.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.exit_layout -> finish()

            R.id.back_btn -> finish()

            // MainActivity is started first; the also block then finishes this screen so it does
            // not stay on the back stack.
            R.id.back_to_app -> startActivity(Intent(this, MainActivity::class.java)).also { finish() }

            R.id.feedback -> sendEmail(FEED_BACK_EMAIL, resources.getString(R.string.app_name), "Feedback")

            // ACCOUNT_NAME is handed to openUrl unchanged.
            R.id.more_apps -> openUrl(ACCOUNT_NAME)

            R.id.rate_us -> showRatingDialog()

        }
    }




    private fun populateNativeAd(nativeAd: UnifiedNativeAd?) {
        if (nativeAd == null) return

        nativeAdview.tvAdTitle.text = nativeAd.headline

        // The media view must be assigned before setNativeAd so the SDK renders media into
        // ad_media; the listener then center-crops any image the SDK adds there.
        nativeAdview.mediaView = nativeAdview.ad_media
        nativeAdview.mediaView.setOnHierarchyChangeListener(ChildViewListener())

        // A missing icon or call to action hides its view instead of leaving it empty.
        if (nativeAd.icon == null) {
            nativeAdview.ivAdIcon.visibility = View.GONE
        } else {
            nativeAdview.ivAdIcon.visibility = View.VISIBLE
            nativeAdview.ivAdIcon.setImageDrawable(
                nativeAd.icon.drawable)
        }

        if (nativeAd.callToAction == null) {
            nativeAdview.btnAdCallToAction.visibility = View.GONE
        } else {
            nativeAdview.btnAdCallToAction.visibility = View.VISIBLE
            nativeAdview.btnAdCallToAction.text = nativeAd.callToAction

            // Registering the button lets the SDK handle its clicks; registration is skipped when
            // there is no call to action.
            nativeAdview.callToActionView = nativeAdview.btnAdCallToAction
        }

        // Called only after every asset view is filled and registered, so the ad is attached to a
        // complete layout.
        nativeAdview.setNativeAd(nativeAd)

        val transition = TransitionSet().apply {
            addTransition(Fade())
            addTransition(Slide(Gravity.END))
        }.addTarget(nativeAdview)

        // The delayed transition captures the current state first, so the visibility change on the
        // next line is what fades in and slides from the end edge; only nativeAdview is animated.
        TransitionManager.beginDelayedTransition(rootExit, transition)
        nativeAdview.visibility = View.VISIBLE
    }


    private fun showRatingDialog() {
        val dialog = Dialog(this)
        try {
            // Any exception from setting the transparent background is swallowed, and the dialog
            // then shows with its default background.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
        }


        // As with the activity, the no-title feature is requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.rating_dialoug)


        val submit = dialog.findViewById<Button>(R.id.submit)
        val ratingBar = dialog.findViewById<RatingBar>(R.id.rating_bar)

        // Fixes the star count at five in code, whatever the layout sets.
        ratingBar.numStars = 5

        // The rating is a float compared against 3: a rating of 3.0 sends feedback mail, while 3.5
        // would open the store listing and dismiss the dialog.
        submit.setOnClickListener {

            // low ratings lead to feedback mail, the dialog stays open
            if (ratingBar.rating <= 3) {

                sendEmail(FEED_BACK_EMAIL, resources.getString(R.string.app_name), "Feedback")
            } else {
                openUrl("https://play.google.com/store/apps/details?id=com.torvora.banglakeyboard.bengalikeyboardforandroid.banglalanguage")
                dialog.dismiss()

            }
        }

        dialog.show()
    }

   
}
