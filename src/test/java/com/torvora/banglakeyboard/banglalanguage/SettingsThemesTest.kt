package com.torvora.banglakeyboard.banglalanguage

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import com.notifications.firebase.utils.TinyDB
import com.squareup.picasso.PicassoProvider
import com.torvora.banglakeyboard.banglalanguage.AdsPackage.InterstitialAds.InterstitialMaster
import com.torvora.banglakeyboard.banglalanguage.Datas.IS_USER_CHANGE_SETTING
import com.torvora.banglakeyboard.banglalanguage.Datas.PREF_SELECTED_THEME
import com.torvora.banglakeyboard.banglalanguage.viewss.activities_u.ThemesActivity
import com.torvora.keyboard.arabickeypad.view.activity.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = "h1600dp")
class SettingsThemesTest : ScreenHarness() {
    private val db get() = TinyDB.getInstance(app)

    @Before
    fun hostPicasso() {
        // The host creates the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** The native ad is all the card holds, the placeholder gone; the up arrow closes the screen. */
    private fun AppCompatActivity.assertAdAloneInCardAndUpCloses(cardId: Int) {
        val card = findViewById<CardView>(cardId)
        assertEquals(1, card.childCount)
        assertTrue(card.getChildAt(0) is NativeAdView)
        onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(isFinishing)
    }

    private fun SettingsActivity.switch(id: Int) = findViewById<SwitchCompat>(id)

    @Test
    fun settingsShowStoredValuesAndRowTapsStoreFlippedOnes() {
        InterstitialMaster.admob_native = "native"
        db.putBoolean("prefVibrate", true)
        db.putBoolean("prefSound", false)
        val settings = launch<SettingsActivity>().get()
        assertTrue(settings.switch(R.id.vibrate_checkbox).isChecked)
        assertFalse(settings.switch(R.id.sound_checkbox).isChecked)
        assertFalse(db.getBoolean(IS_USER_CHANGE_SETTING))

        for ((row, key) in listOf(
            R.id.vibrate_layout to "prefVibrate", R.id.sound_layout to "prefSound",
            R.id.key_preview_layout to "prefKeyPreview", R.id.prediction_layout to "prefPrediction"
        )) {
            val before = db.getBoolean(key)
            settings.findViewById<View>(row).performClick()
            assertEquals(!before, db.getBoolean(key))
        }
        assertTrue(db.getBoolean(IS_USER_CHANGE_SETTING))

        settings.assertAdAloneInCardAndUpCloses(R.id.nativeAdviewcardviewR)
    }

    @Test
    fun autocompletionNeedsPrediction() {
        val settings = launch<SettingsActivity>().get()
        settings.findViewById<View>(R.id.autocompletion_layout).performClick()
        assertFalse(settings.switch(R.id.autocompletion_checkbox).isChecked)
        assertEquals(settings.getString(R.string.autocompletion_erro), ShadowToast.getTextOfLatestToast())

        settings.switch(R.id.autocompletion_checkbox).isChecked = true
        assertFalse(settings.switch(R.id.autocompletion_checkbox).isChecked)
        assertEquals(settings.getString(R.string.prediction_err), ShadowToast.getTextOfLatestToast())
        assertFalse(db.getBoolean("prefAutoComplate"))

        settings.findViewById<View>(R.id.prediction_layout).performClick()
        settings.findViewById<View>(R.id.autocompletion_layout).performClick()
        assertTrue(settings.switch(R.id.autocompletion_checkbox).isChecked)
        assertTrue(db.getBoolean("prefAutoComplate"))
    }

    @Test
    fun turningPredictionOffTurnsAutocompletionOff() {
        db.putBoolean("prefPrediction", true)
        db.putBoolean("prefAutoComplate", true)
        val settings = launch<SettingsActivity>().get()
        assertTrue(settings.switch(R.id.autocompletion_checkbox).isChecked)

        settings.findViewById<View>(R.id.prediction_layout).performClick()
        assertFalse(settings.switch(R.id.prediction_checkbox).isChecked)
        assertFalse(settings.switch(R.id.autocompletion_checkbox).isChecked)
        assertFalse(db.getBoolean("prefPrediction"))
        assertFalse(db.getBoolean("prefAutoComplate"))
    }

    private fun ThemesActivity.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.rvThemes)
        idle(100)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.ticked() =
        shadowOf(findViewById<ImageView>(R.id.chekboz).drawable).createdFromResId == R.drawable.ic_tick

    @Test
    fun themesListStoresAndTicksTheTappedTheme() {
        InterstitialMaster.admob_native = "native"
        db.putInt(PREF_SELECTED_THEME, 2)
        val themes = launch<ThemesActivity>().get()
        assertEquals(14, themes.findViewById<RecyclerView>(R.id.rvThemes).adapter!!.itemCount)
        val rows = themes.rows()
        assertEquals(14, rows.size)
        assertEquals(listOf(2), rows.indices.filter { rows[it].ticked() })

        rows[5].performClick()
        assertEquals(5, db.getInt(PREF_SELECTED_THEME))
        assertEquals("Theme Selected  ", ShadowToast.getTextOfLatestToast())
        val after = themes.rows()
        assertEquals(listOf(5), after.indices.filter { after[it].ticked() })

        val reopened = launch<ThemesActivity>().get().rows()
        assertEquals(listOf(5), reopened.indices.filter { reopened[it].ticked() })

        themes.assertAdAloneInCardAndUpCloses(R.id.native_containerTest)
    }

    @Test
    fun picassoLoadsEachThemeImage() {
        val themes = launch<ThemesActivity>().get()
        val image = themes.rows()[13].findViewById<ImageView>(R.id.iv_image)
        val deadline = System.currentTimeMillis() + 10_000
        while (image.drawable == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle(50)
        }
        assertNotNull(image.drawable)
    }
}
