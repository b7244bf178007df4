package com.torvora.banglakeyboard.banglalanguage

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.nativead.NativeAdView
import com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds.InterstitialMaster
import com.torvora.banglakeyboard.banglalanguage.Datas.ACCOUNT_NAME
import com.torvora.banglakeyboard.banglalanguage.Datas.FEED_BACK_EMAIL
import com.torvora.banglakeyboard.banglalanguage.Datas.PRIVACY_POLICY_LINK
import com.torvora.banglakeyboard.banglalanguage.viewss.activities_u.ExitActivity
import com.torvora.banglakeyboard.banglalanguage.viewss.activities_u.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MoreScreensTest : ScreenHarness() {
    private val storePage get() = "https://play.google.com/store/apps/details?id=" + app.packageName

    @Test
    fun testScreenHasUpArrowThatClosesItAndANativeAd() {
        InterstitialMaster.admob_native = "native"
        val testing = launch<Testing>().get()
        assertTrue(testing.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertTrue(testing.findViewById<CardView>(R.id.native_container).getChildAt(0) is NativeAdView)
        testing.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(testing.isFinishing)
    }

    @Test
    fun moreMenuRowsOpenWhatTheySay() {
        val more = launch<MoreThings>().get()
        fun tap(id: Int): Intent? = more.findViewById<View>(id).performClick().let { nextStarted() }

        assertEquals(Testing::class.java.name, tap(R.id.test_me)?.component?.className)
        assertEquals(null, tap(R.id.disable_rel))
        assertEquals("At this time our sponsor not available!", ShadowToast.getTextOfLatestToast())
        assertEquals(Uri.parse(PRIVACY_POLICY_LINK), tap(R.id.privacy_pro)?.data)

        val chooser = tap(R.id.share_rel)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(more.getString(R.string.share_app) + "\n" + storePage, share.getStringExtra(Intent.EXTRA_TEXT))

        assertEquals(Uri.parse(ACCOUNT_NAME), tap(R.id.more_rel)?.data)
        val rate = tap(R.id.rate_rel)!!
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals(Uri.parse(storePage), rate.data)
    }

    @Test
    fun exitScreenButtonsAndAd() {
        val exit = launch<ExitActivity>().get()
        val ad = exit.findViewById<View>(R.id.nativeAdview)
        assertEquals(View.VISIBLE, ad.visibility)
        assertTrue(ad.findViewById<TextView>(R.id.tvAdTitle).text.isNotEmpty())

        exit.findViewById<View>(R.id.feedback).performClick()
        val mail = nextStarted()!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf(FEED_BACK_EMAIL), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(exit.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT))

        exit.findViewById<View>(R.id.more_apps).performClick()
        assertEquals(Uri.parse(ACCOUNT_NAME), nextStarted()?.data)
        assertFalse(exit.isFinishing)

        exit.findViewById<View>(R.id.back_to_app).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(exit.isFinishing)
    }

    @Test
    fun exitScreenClosesOnBackButtonOutsideAndBack() {
        for (close in listOf<(ExitActivity) -> Unit>(
            { it.findViewById<View>(R.id.back_btn).performClick() },
            { it.findViewById<View>(R.id.exit_layout).performClick() },
            { it.onBackPressed() }
        )) {
            val exit = launch<ExitActivity>().get()
            close(exit)
            assertTrue(exit.isFinishing)
        }
    }

    private fun rate(stars: Float): Pair<android.app.Dialog, Intent?> {
        val exit = launch<ExitActivity>().get()
        exit.findViewById<View>(R.id.rate_us).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RatingBar>(R.id.rating_bar).rating = stars
        dialog.findViewById<View>(R.id.submit).performClick()
        return dialog to nextStarted()
    }

    @Test
    fun lowRatingSendsFeedbackAndKeepsTheDialog() {
        val (dialog, intent) = rate(3f)
        assertEquals(Intent.ACTION_SENDTO, intent?.action)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun highRatingOpensStorePageAndClosesTheDialog() {
        val (dialog, intent) = rate(4f)
        assertEquals(Uri.parse(storePage), intent?.data)
        assertFalse(dialog.isShowing)
    }
}
