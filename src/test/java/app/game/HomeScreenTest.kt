/*
 * Drives MainGame's home screen through TestGame and checks several things: what the screen shows,
 * which choices it saves to preferences, which platform requests reach RecordingServices, and how
 * the back keys behave. Each test builds its own TestGame. One built with fresh = false keeps the
 * preferences an earlier instance saved, so the order in which a test builds them matters. Sound
 * is checked through the single mocked Sound that every newSound call returns.
 */
package app.game

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox
import dialogs.ExitDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito.atLeastOnce
import org.mockito.Mockito.clearInvocations
import org.mockito.Mockito.never
import org.mockito.Mockito.verify

class HomeScreenTest {
    /**
     * Collects the text of every Label anywhere under the stage root, nested groups included,
     * through TestGame.all.
     */
    private fun labels(t: TestGame) = t.all(t.stage.root).filterIsInstance<Label>().map { it.text.toString() }

    /**
     * SelectBoxes come back in tree order, and the tests destructure them as mode, player count
     * and board in that order.
     */
    private fun boxes(t: TestGame) = t.all(t.stage.root).filterIsInstance<SelectBox<*>>()

    /**
     * Looks only at the stage's top-level actors, not nested ones, and gives null when no
     * ExitDialog is there.
     */
    private fun exitDialog(t: TestGame) = t.stage.actors.filterIsInstance<ExitDialog>().firstOrNull()

    @Test
    fun startShowsHomeWithInverseTextColourAndLogsTheShow() {
        val t = TestGame()
        val board = t.game.getCurrentColor()
        // The skin's "text-light" colour is expected to be the inverse of the board colour with
        // alpha 1; a board of (0.2, 0.4, 0.6) gives (0.8, 0.6, 0.4, 1).
        assertEquals(Color(1f - board.r, 1f - board.g, 1f - board.b, 1f), t.game.assets.skin.getColor("text-light"))
        assertSame(t.game.homeScreen, t.game.screen)
        assertTrue(labels(t).containsAll(listOf("MODE :", "PLAYER COUNT :", "BOARD :", "NATIVE ICONS (AD)")))
        // t.button throws NoSuchElementException when no button has that text, so this line
        // asserts that each button exists.
        listOf("PLAY", "SETTINGS", "SHARE", "MORE GAMES").forEach { t.button(it) }
        // Only these two show events are recorded at start; later tests drop them before checking
        // their own requests.
        assertEquals(listOf("home_screen_show_started", "home_screen_show_completed"), t.services.asked)
    }

    @Test
    fun adFreeHidesTheNativeIconBanner() {
        // The ad-free flag is set before the game is built, and the banner label is then expected
        // to be absent from the tree.
        val services = RecordingServices().apply { adFree = true }
        assertFalse(labels(TestGame(services)).contains("NATIVE ICONS (AD)"))
    }

    @Test
    fun choicesAreSavedAndModeZeroLocksThePlayerCount() {
        val t = TestGame()
        val (mode, count, board) = boxes(t)
        // Index 3 is chosen while the mode still allows it; switching the mode to index 0 must
        // then disable the count box and force its value to 2.
        count.selectedIndex = 3
        board.selectedIndex = 0
        assertFalse(count.isDisabled)
        mode.selectedIndex = 0
        assertTrue(count.isDisabled)
        assertEquals(2, count.selected)
        // A restart with fresh = false reuses the saved preferences, so mode 0, count 2, board 0
        // and the locked count box must all come back.
        val restarted = TestGame(fresh = false)
        val (mode2, count2, board2) = boxes(restarted)
        assertEquals(listOf(0, 2, 0), listOf(mode2.selectedIndex, count2.selected, board2.selectedIndex))
        assertTrue(count2.isDisabled)
        mode2.selectedIndex = 1
        assertFalse(count2.isDisabled)
        // Once the lock is gone, index 3 of the count box stands for 5 players, read back by yet
        // another restart.
        count2.selectedIndex = 3
        assertEquals(5, TestGame(fresh = false).game.prefs.getPlayerCount())
    }

    @Test
    fun buttonsReachThePlatformAndTheScreens() {
        val t = TestGame()
        t.click(t.button("SHARE"))
        t.click(t.button("MORE GAMES"))
        // drop(2) skips the two show events logged at start.
        assertEquals(listOf("share", "more games"), t.services.asked.drop(2))
        t.click(t.button("SETTINGS"))
        assertSame(t.game.settingsScreen, t.game.screen)
        // Goes home directly with setScreen so that PLAY is looked up in the home screen's stage.
        t.game.setScreen(t.game.homeScreen)
        t.click(t.button("PLAY"))
        assertSame(t.game.gameScreen, t.game.screen)
    }

    @Test
    fun backAsksForAnInterstitialAndOpensOneExitDialog() {
        val t = TestGame()
        // The second ESCAPE arrives while the exit dialog is open and must not request a second
        // interstitial.
        t.stage.keyDown(Input.Keys.ESCAPE)
        t.stage.keyDown(Input.Keys.ESCAPE)
        assertEquals(1, t.services.asked.count { it == "interstitial" })
        t.click(t.button("NO", exitDialog(t)!!))
        // frames(0.5f) renders ten frames of 0.05 s so the dialog can finish hiding and leave the
        // stage.
        t.frames(0.5f)
        assertEquals(null, exitDialog(t))
        // Gdx.app is the Mockito spy installed by TestGame, which is what lets exit be verified.
        verify(Gdx.app, never()).exit()
        // BACK reopens the dialog and ENTER confirms it; exit is checked only after frames() has
        // run posted runnables and one render.
        t.stage.keyDown(Input.Keys.BACK)
        t.stage.keyDown(Input.Keys.ENTER)
        t.frames()
        verify(Gdx.app).exit()
    }

    @Test
    fun backOnAMediumScreenOnlyClicks() {
        // On 768 by 1024, unlike the default 480 by 800, the back key is expected only to play the
        // click: no dialog and no interstitial.
        val t = TestGame(width = 768, height = 1024)
        t.stage.keyDown(Input.Keys.ESCAPE)
        assertEquals(null, exitDialog(t))
        assertFalse(t.services.asked.contains("interstitial"))
        verify(t.sound).play()
    }

    @Test
    fun clicksPlayUnlessSoundIsOffAndSoundsAreReleasedOnExit() {
        val t = TestGame()
        t.click(t.button("SHARE"))
        verify(t.sound).play()
        // Fresh preferences start with sound on, so this toggle turns it off.
        t.game.prefs.toggleSound()
        // Forgets the earlier play so that never() judges only the second click.
        clearInvocations(t.sound)
        t.click(t.button("SHARE"))
        verify(t.sound, never()).play()
        // atLeastOnce because every loaded sound is the same mock.
        t.game.dispose()
        verify(t.sound, atLeastOnce()).dispose()
    }
}
