package com.torvora.banglakeyboard.banglalanguage

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.database.FirebaseDatabase
import com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds.AdsModel
import com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds.InterstitialMaster
import com.torvora.banglakeyboard.banglalanguage.viewss.activities_u.MainActivity
import com.torvora.banglakeyboard.banglalanguage.viewss.activities_u.SplashActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager
import org.robolectric.shadows.ShadowToast

@Config(shadows = [OnboardingTest.PickerShadow::class])
class OnboardingTest : ScreenHarness() {
    /** Counts the input-method picker requests, which the device would answer with its dialog. */
    @Implements(InputMethodManager::class)
    class PickerShadow : ShadowInputMethodManager() {
        @Implementation
        fun showInputMethodPicker() {
            pickerShown++
        }
    }

    companion object {
        var pickerShown = 0
    }

    @Test
    fun splashShowsStartAfterFiveSecondsAndOpensEnableStep() {
        val splash = launch<SplashActivityNew>().get()
        val start = splash.findViewById<View>(R.id.btn_start_splash)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.progresBar).visibility)
        assertEquals(View.GONE, start.visibility)
        idle(4900)
        assertEquals(View.GONE, start.visibility)
        idle(100)
        assertEquals(View.VISIBLE, start.visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.progresBar).visibility)

        start.performClick()
        assertEquals(EnableActivityNew::class.java.name, nextStarted()?.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashCopiesAdIdsFromTheDatabaseSoTheNextScreensLoadNativeAds() {
        FirebaseDatabase.getInstance().getReference(InterstitialMaster.ADS_PATH)
            .setValue(AdsModel("app", "banner", "interstitial", "native", 3))
        launch<SplashActivityNew>()
        assertEquals("native", InterstitialMaster.admob_native)
        assertEquals("interstitial", InterstitialMaster.admob_interstitial)
        assertEquals(3, InterstitialMaster.ad_delay)

        keyboards(oursEnabled = false, default = otherKeyboard)
        val enable = launch<EnableActivityNew>().get()
        val card = enable.findViewById<CardView>(R.id.native_container)
        val ad = card.getChildAt(0) as NativeAdView
        assertEquals(1, card.childCount)
        assertTrue(ad.findViewById<TextView>(R.id.ad_headline).text.contains("native"))
        assertEquals(View.VISIBLE, ad.findViewById<View>(R.id.ad_body).visibility)
        assertEquals(View.GONE, ad.findViewById<View>(R.id.ad_app_icon).visibility)
        assertEquals(View.VISIBLE, ad.visibility)
    }

    @Test
    fun emptyDatabaseLeavesTheIdsAsTheyWere() {
        InterstitialMaster.admob_native = "kept"
        launch<SplashActivityNew>()
        assertEquals("kept", InterstitialMaster.admob_native)
        assertNull(InterstitialMaster.admob_interstitial)
    }

    @Test
    fun enableStepOpensInputSettingsUntilOurKeyboardIsEnabled() {
        keyboards(oursEnabled = false, default = otherKeyboard)
        val controller = launch<EnableActivityNew>()
        val enable = controller.get()
        enable.findViewById<View>(R.id.btn_enable_keyboard).performClick()
        assertEquals(enable.getString(R.string.selections), ShadowToast.getTextOfLatestToast())
        val settings = nextStarted()!!
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.action)
        assertTrue(settings.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertFalse(enable.isFinishing)

        keyboards(oursEnabled = true, default = otherKeyboard)
        controller.pause().resume()
        assertEquals(SwitchActivityNew::class.java.name, nextStarted()?.component?.className)
        assertTrue(enable.isFinishing)
    }

    @Test
    fun stepActionWaitsForTheLoadedInterstitialToClose() {
        InterstitialMaster.admob_interstitial = "interstitial"
        keyboards(oursEnabled = false, default = otherKeyboard)
        val enable = launch<EnableActivityNew>().get()
        enable.findViewById<View>(R.id.btn_enable_keyboard).performClick()
        assertNull(nextStarted())
        idle()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted()?.action)
    }

    @Test
    fun switchStepAsksForThePickerAndOpensMainScreenOnceOursIsDefault() {
        pickerShown = 0
        keyboards(oursEnabled = true, default = otherKeyboard)
        val controller = launch<SwitchActivityNew>()
        controller.get().findViewById<View>(R.id.btn_switch_keyboard).performClick()
        idle(149)
        assertEquals(0, pickerShown)
        idle(1)
        assertEquals(1, pickerShown)
        assertFalse(controller.get().isFinishing)

        keyboards(oursEnabled = true, default = ourKeyboard)
        controller.windowFocusChanged(true).pause().resume()
        assertEquals(listOf(MainActivity::class.java.name), startedClasses())
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun switchStepWaitsWhileNoKeyboardIsDefault() {
        keyboards(oursEnabled = true, default = null)
        val controller = launch<SwitchActivityNew>()
        controller.windowFocusChanged(true)
        assertNull(nextStarted())
        assertFalse(controller.get().isFinishing)
    }

    @Test
    fun switchStepRedirectsOnceWhenOursIsAlreadyDefault() {
        keyboards(oursEnabled = true, default = ourKeyboard)
        val controller = launch<SwitchActivityNew>()
        controller.windowFocusChanged(true)
        assertEquals(listOf(MainActivity::class.java.name), startedClasses())
        assertTrue(controller.get().isFinishing)
    }
}
