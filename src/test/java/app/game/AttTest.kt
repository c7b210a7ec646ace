/*
 * Checks the iOS tracking flow of BaseGame and AttManager: the rules for each status, the prompt
 * dialog shown at start, the settings dialog when tracking is denied, and that none of it happens
 * off iOS.
 */
package app.game

import app.device.DeviceInfo
import app.env.Environment
import att.AttStatus
import att.PreAttDialog
import att.SettingsAttDialog
import com.badlogic.gdx.Input
import com.badlogic.gdx.scenes.scene2d.ui.Label
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class AttTest {
    /** An iOS device with the given tracking status, whose prompt answers DENIED. */
    private fun ios(status: AttStatus): TestGame {
        // Set before TestGame is built, since BaseGame.create reads osType; the version appears in
        // the prompt dialog's text.
        Environment.get().osType = DeviceInfo.OsType.iOS
        Environment.get().iosVersion = "14.5"
        return TestGame(object : RecordingServices() {
            override val attStatus = status

            // Answers at once, so any tracking request turns the status to DENIED.
            override fun requestTracking(answer: (AttStatus) -> Unit) = answer(AttStatus.DENIED)
        })
    }

    @After
    fun offIos() {
        // Environment is one shared instance, so each test leaves it on Desktop.
        Environment.get().osType = DeviceInfo.OsType.Desktop
    }

    @Test
    fun eachStatusAnswersItsRules() {
        val rules = AttStatus.values().map { status ->
            val att = ios(status).game.attManager
            listOf(att.isAnswered, att.isDenied, att.isNotDetermined)
        }
        // Rows follow AttStatus order, each giving isAnswered, isDenied and isNotDetermined; only
        // AUTHORIZED, DENIED and RESTRICTED count as answered.
        assertEquals(listOf(
            listOf(false, false, false),
            listOf(false, false, true),
            listOf(true, false, false),
            listOf(true, true, false),
            listOf(true, false, false),
        ), rules)
    }

    @Test
    fun continueGrantsConsentEnablesAdsAndAsksTheTrackingPrompt() {
        val t = ios(AttStatus.NOT_DETERMINED)
        // Lets the runnable posted in create show the dialog over the first screen.
        t.frames()
        val pre = t.stage.actors.filterIsInstance<PreAttDialog>().single()
        assertTrue(t.all(pre).filterIsInstance<Label>().any { it.text.startsWith("You're on iOS 14.5") })
        assertFalse(t.all(t.stage.root).filterIsInstance<Label>().any { it.text.toString() == "NATIVE ICONS (AD)" })
        t.click(t.button("CONTINUE", pre))
        assertFalse(pre.hasParent())
        // The recorded calls must include consent true and the CLICK event.
        assertTrue(t.services.asked.containsAll(listOf("consent true", "CLICK")))
        // Only the prompt answers DENIED here, so this shows the prompt was asked.
        assertTrue(t.game.attManager.isDenied)
    }

    @Test
    fun deniedShowsTheSettingsDialogFromPersonalizeAds() {
        val t = ios(AttStatus.DENIED)
        t.frames()
        // DENIED is not undetermined, so create posts no prompt dialog.
        assertTrue(t.stage.actors.none { it is PreAttDialog })
        t.click(t.button("SETTINGS"))
        t.click(t.button("PERSONALIZE ADS"))
        val dialog = t.stage.actors.filterIsInstance<SettingsAttDialog>().single()
        t.click(t.button("iOS SETTINGS", dialog))
        t.frames(0.5f)
        // The dialog stays open after sending the player to the settings.
        assertTrue(dialog.hasParent())
        assertTrue(t.services.asked.containsAll(listOf("settings", "CLICK")))
        t.stage.keyDown(Input.Keys.ESCAPE)
        // Back while the dialog shows keeps the settings screen.
        assertSame(t.game.settingsScreen, t.game.screen)
        t.click(t.button("NOT NOW", dialog))
        t.frames(0.5f)
        assertFalse(dialog.hasParent())
    }

    @Test
    fun offIosNothingOfItShows() {
        val t = TestGame()
        t.frames()
        assertTrue(t.stage.actors.none { it is PreAttDialog })
        // Off iOS the ad manager stays the consent manager.
        assertFalse(t.game.consentManager === t.game.attManager)
    }
}
