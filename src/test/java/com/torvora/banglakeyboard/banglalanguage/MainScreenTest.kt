package com.torvora.banglakeyboard.banglalanguage

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.notifications.firebase.utils.TinyDB
import com.torvora.banglakeyboard.banglalanguage.Datas.IS_USER_CHANGE_SETTING
import com.torvora.banglakeyboard.banglalanguage.viewss.activities_u.MainActivity
import com.torvora.banglakeyboard.banglalanguage.viewss.activities_u.PermissonActivity
import com.torvora.banglakeyboard.banglalanguage.viewss.activities_u.ThemesActivity
import com.torvora.keyboard.arabickeypad.view.activity.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class MainScreenTest : ScreenHarness() {
    private fun grantAudio() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

    @Test
    fun buttonsOpenTheirScreensThroughTheInterstitial() {
        grantAudio()
        keyboards(oursEnabled = false, default = otherKeyboard)
        val main = launch<MainActivity>().get()
        val ad = main.findViewById<View>(R.id.nativeAdvieww)
        assertEquals(View.VISIBLE, ad.visibility)
        assertTrue(ad.findViewById<TextView>(R.id.tvAdTitle).text.contains(main.getString(R.string.native_advance)))

        main.findViewById<View>(R.id.btnEnableKeyboard).performClick()
        val settings = nextStarted()!!
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.action)
        assertTrue(settings.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // The interstitial loaded on create: each screen opens once it is closed.
        for ((button, screen) in listOf(
            R.id.more_options to Testing::class.java,
            R.id.btnSettings to SettingsActivity::class.java,
            R.id.btnThemes to ThemesActivity::class.java
        )) {
            main.findViewById<View>(button).performClick()
            assertEquals(emptyList<String>(), startedClasses())
            idle()
            assertEquals(listOf(screen.name), startedClasses())
        }
    }

    @Test
    fun buttonsOpenTheirScreensAtOnceWithNoInterstitialLoaded() {
        grantAudio()
        val main = launch<MainActivity>().get()
        // The first tap shows the loaded interstitial; the second finds none loaded.
        main.findViewById<View>(R.id.btnThemes).performClick()
        main.findViewById<View>(R.id.btnThemes).performClick()
        assertEquals(listOf(ThemesActivity::class.java.name), startedClasses())
    }

    @Test
    fun defaultPrefsAreWrittenUntilTheUserChangesSettings() {
        grantAudio()
        val db = TinyDB.getInstance(app)
        launch<MainActivity>()
        assertTrue(db.getBoolean("prefKeyPreview"))
        assertTrue(db.getBoolean("prefPrediction"))

        db.putBoolean(IS_USER_CHANGE_SETTING, true)
        db.putBoolean("prefKeyPreview", false)
        db.putBoolean("prefPrediction", false)
        launch<MainActivity>()
        assertFalse(db.getBoolean("prefKeyPreview"))
        assertFalse(db.getBoolean("prefPrediction"))
    }

    @Test
    fun permissionPromptOpensOnlyWhileRecordAudioIsMissing() {
        launch<MainActivity>()
        assertEquals(PermissonActivity::class.java.name, nextStarted()?.component?.className)
        grantAudio()
        launch<MainActivity>()
        assertFalse(startedClasses().contains(PermissonActivity::class.java.name))
    }

    @Test
    fun declinedPromptIsNotReopenedOnFocusUntilOursBecomesDefaultAgain() {
        keyboards(oursEnabled = true, default = ourKeyboard)
        val controller = launch<MainActivity>()
        // Back from the declined prompt, and focus won again later.
        controller.pause().resume().windowFocusChanged(true)
        idle(500)
        controller.windowFocusChanged(true)
        idle(500)
        assertEquals(listOf(PermissonActivity::class.java.name), startedClasses())

        keyboards(oursEnabled = true, default = otherKeyboard)
        controller.windowFocusChanged(true)
        idle(500)
        keyboards(oursEnabled = true, default = ourKeyboard)
        controller.windowFocusChanged(true)
        idle(500)
        assertEquals(listOf(PermissonActivity::class.java.name), startedClasses())
    }

    @Test
    fun keyboardStateFollowsEnabledListAndDefault() {
        grantAudio()
        keyboards(oursEnabled = true, default = null)
        val unset = launch<MainActivity>()
        unset.windowFocusChanged(true)
        idle(500)
        assertFalse(unset.get().isKeyboardEnabled())

        keyboards(oursEnabled = true, default = ourKeyboard)
        val controller = launch<MainActivity>()
        assertTrue(controller.get().isKeyboardEnabled())
        assertTrue(controller.get().isDefaultInputMethod())

        keyboards(oursEnabled = false, default = otherKeyboard)
        controller.pause().resume()
        assertFalse(controller.get().isKeyboardEnabled())

        controller.get().setKeyboardEnabled(true)
        controller.windowFocusChanged(true)
        idle(500)
        assertFalse(controller.get().isKeyboardEnabled())
    }

    @Test
    fun backShowsExitDialogWithTheAdCancelStaysExitFinishes() {
        grantAudio()
        val main = launch<MainActivity>().get()
        main.onBackPressed()
        val dialog = CustomDialog.dialog!!
        assertTrue(dialog.isShowing)
        val ad = dialog.findViewById<View>(R.id.exitNativeAdView)
        assertEquals(View.VISIBLE, ad.visibility)
        assertTrue(dialog.findViewById<TextView>(R.id.tvAdBodyED).text.isNotEmpty())
        dialog.findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)

        main.onBackPressed()
        val again = CustomDialog.dialog!!
        again.findViewById<View>(R.id.btnExit).performClick()
        assertFalse(again.isShowing)
        assertTrue(main.isFinishing)
    }

    @Test
    fun permissionActivityFinishesAtOnceWhenGranted() {
        grantAudio()
        assertTrue(launch<PermissonActivity>().get().isFinishing)
    }

    @Test
    fun permissionDialogCancelToastsAndFinishes() {
        val activity = launch<PermissonActivity>().get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.audio_permission_dialoug_message), shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("First Allow the Permission.", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    /** Taps Allow and answers the request as the device would; returns the activity. */
    private fun answerAllow(granted: Boolean, rationale: Boolean): PermissonActivity {
        val activity = launch<PermissonActivity>().get()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, rationale)
        if (granted) grantAudio()
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
        return activity
    }

    @Test
    fun allowGrantedFinishes() {
        assertTrue(answerAllow(granted = true, rationale = false).isFinishing)
    }

    @Test
    fun allowDeniedToastsAndFinishes() {
        val activity = answerAllow(granted = false, rationale = true)
        assertEquals(activity.getString(R.string.permisson_denied), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun allowForeverDeniedOpensTheAppsSettings() {
        val activity = answerAllow(granted = false, rationale = false)
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), intent.data)
        assertFalse(activity.isFinishing)
    }
}
