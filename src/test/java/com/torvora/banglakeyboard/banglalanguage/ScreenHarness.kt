package com.torvora.banglakeyboard.banglalanguage

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import com.google.firebase.database.FirebaseDatabase
import com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds.InterstitialMaster
import com.torvora.banglakeyboard.banglalanguage.services.KeyboardInputMethodService
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** What the screens' tests share: the device's keyboard state, the looper, and ads reset between tests. */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenHarness {
    val app get() = RuntimeEnvironment.getApplication()
    val ourKeyboard get() = ComponentName(app.packageName, KeyboardInputMethodService::class.java.name).flattenToString()
    val otherKeyboard = "com.example.other/.OtherIme"

    @Before
    @After
    fun resetAds() {
        InterstitialMaster.admob_app_id = null
        InterstitialMaster.admob_banner = null
        InterstitialMaster.admob_interstitial = null
        InterstitialMaster.admob_native = null
        InterstitialMaster.load_interstitial(app, null)
        FirebaseDatabase.getInstance().getReference(InterstitialMaster.ADS_PATH).setValue(null)
    }

    /** Sets the keyboards as a device holds them: whether ours is enabled, and the default one, if any. */
    fun keyboards(oursEnabled: Boolean, default: String?) {
        val other = InputMethodInfo("com.example.other", "com.example.other.OtherIme", "Other", null)
        val ours = InputMethodInfo(app.packageName, KeyboardInputMethodService::class.java.name, "Ours", null)
        val imm = app.getSystemService(InputMethodManager::class.java)
        shadowOf(imm).setEnabledInputMethodInfoList(if (oursEnabled) listOf(other, ours) else listOf(other))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, default)
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    fun startedClasses(): List<String> =
        generateSequence { nextStarted() }.mapNotNull { it.component?.className }.toList()

    inline fun <reified T : Activity> launch(): ActivityController<T> =
        Robolectric.buildActivity(T::class.java).setup().also { idle() }
}
