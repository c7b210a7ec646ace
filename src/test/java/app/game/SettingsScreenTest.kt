/*
 * Opens the settings screen of a fresh TestGame with the home SETTINGS button. It checks that the
 * sound, colour and consent controls change the saved preferences, that data consent erases them
 * only on YES, and where the back keys lead while ad views are open. Colour checkboxes are picked
 * by tree index, where index 1 + n is board colour n.
 */
package app.game

import com.badlogic.gdx.Input
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox
import dialogs.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsScreenTest {
    private fun settings(): TestGame {
        val t = TestGame()
        t.click(t.button("SETTINGS"))
        return t
    }

    private fun checkBoxes(t: TestGame) = t.all(t.stage.root).filterIsInstance<CheckBox>()

    @Test
    fun soundTogglesTheSavedSetting() {
        val t = settings()
        val sound = checkBoxes(t).first { it.text.toString() == "SOUND" }
        t.click(sound)
        // After one click from the default of sound on, both the stored flag and the box must be
        // off.
        assertFalse(t.game.prefs.isSoundOn() || sound.isChecked)
        t.click(sound)
        assertTrue(t.game.prefs.isSoundOn() && sound.isChecked)
    }

    @Test
    fun aColourChoiceIsSavedAndTakenAtOnce() {
        val t = settings()
        t.click(checkBoxes(t)[1 + 2])
        assertEquals(2, t.game.prefs.getBackgroundIndex())
        assertEquals(t.game.assets.boardColors[2], t.game.getCurrentColor())
        val confirm = t.game.dialogs.filterIsInstance<ConfirmDialog>().single()
        // The ConfirmDialog is tinted with the chosen colour; alpha is forced to 1 on a copy so
        // only RGB is compared, on packed float bits with zero tolerance.
        assertEquals(t.game.assets.boardColors[2].toFloatBits(), confirm.color.cpy().apply { a = 1f }.toFloatBits(), 0f)
    }

    @Test
    fun dataConsentErasesOnlyOnYes() {
        val t = settings()
        // Colour 3 is chosen first so the erase can be seen resetting the background index to 0.
        t.click(checkBoxes(t)[1 + 3])
        t.click(t.button("DATA CONSENT"))
        t.click(t.button("NO"))
        assertEquals(3, t.game.prefs.getBackgroundIndex())
        // button() still finds a dialog that is fading out, because it is still on a stage, so the
        // old dialog must finish hiding before DATA CONSENT is clicked again.
        t.frames(0.5f)
        t.click(t.button("DATA CONSENT"))
        t.click(t.button("YES"))
        assertEquals(0, t.game.prefs.getBackgroundIndex())
        assertSame(t.game.settingsScreen, t.game.screen)
        // After the erase, colour 0 must be checked and colour 3 unchecked, matching the reset
        // preference.
        assertTrue(checkBoxes(t)[1].isChecked && !checkBoxes(t)[1 + 3].isChecked)
    }

    @Test
    fun backStaysWhileTheConsentFormOrThePersonalizationViewShows() {
        val t = settings()
        // This opens the StubAds consent form, and ESCAPE must not leave settings while the form
        // shows.
        t.click(t.button("PERSONALIZE ADS"))
        t.stage.keyDown(Input.Keys.ESCAPE)
        assertSame(t.game.settingsScreen, t.game.screen)
        // YES passes true to the form's result, which is expected to reach the services as
        // "consent true".
        t.click(t.button("YES"))
        assertTrue(t.services.asked.contains("consent true"))
        t.frames(0.5f)
        // STORE is expected to open the ad personalization view, which StubAds reports as the
        // banner; it must survive a resize and keep ESCAPE on settings.
        t.click(t.button("STORE"))
        t.game.resize(480, 800)
        assertTrue(t.game.adManager.isBannerVisible())
        t.stage.keyDown(Input.Keys.ESCAPE)
        assertSame(t.game.settingsScreen, t.game.screen)
        // Once the view is hidden and the screen resized, neither view shows, so ESCAPE finally
        // returns home.
        t.game.adManager.hideBanner()
        t.game.resize(480, 800)
        assertFalse(t.game.adManager.isBannerVisible() || t.game.consentManager.isConsentShowing())
        t.stage.keyDown(Input.Keys.ESCAPE)
        assertSame(t.game.homeScreen, t.game.screen)
    }

    @Test
    fun aboutUsOpensTheAboutScreenAndBackReturns() {
        val t = settings()
        t.click(t.button("ABOUT US"))
        assertSame(t.game.aboutScreen, t.game.screen)
        // BACK from the About screen returns to settings, not home.
        t.stage.keyDown(Input.Keys.BACK)
        assertSame(t.game.settingsScreen, t.game.screen)
    }
}
