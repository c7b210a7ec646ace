/*
 * Plays MINI boards on the game screen and checks saved choices, bursts, turns, winning, the
 * computer's move, help, the quit dialog and the tint of result rows.
 */
package app.game

import com.badlogic.gdx.Input
import com.badlogic.gdx.graphics.Color
import dialogs.HelpDialog
import dialogs.QuitDialog
import dialogs.ResultsDialog
import game.board.BoardCell
import game.board.BoardGrid
import game.board.FrameAnimationActor
import game.board.GameBoard
import modes.Difficulty
import modes.GameMode
import resultdialogs.BaseResultsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class GameScreenTest {
    /** A game started from the home screen with the given saved choices, help already seen. */
    private fun play(mode: GameMode = GameMode.LOCAL_MULTI_PLAYER, players: Int = 2, helpSeen: Boolean = true): TestGame {
        val t = TestGame()
        // Prefs are written before PLAY, so startNewGame reads them when the game screen shows.
        t.game.prefs.setModeIndex(mode.ordinal)
        t.game.prefs.setDifficultyIndex(Difficulty.MINI.ordinal)
        t.game.prefs.setPlayerCount(players)
        t.game.prefs.isHelpSeen = helpSeen
        t.click(t.button("PLAY"))
        return t
    }

    private fun cell(row: Int, column: Int) = BoardGrid.cells[row][column]

    private fun board(t: TestGame) = t.all(t.stage.root).filterIsInstance<GameBoard>().single()

    private fun tap(t: TestGame, cell: BoardCell) {
        // Goes straight to the board's click handler, then runs frames(1f) before the next check.
        board(t).onCellClicked(cell)
        t.frames(1f)
    }

    @Test
    fun savedChoicesReachTheNewGame() {
        val t = play(players = 3)
        assertEquals(Difficulty.MINI, GameConfig.difficulty)
        assertEquals(GameMode.LOCAL_MULTI_PLAYER, GameConfig.gameMode)
        assertEquals(3, t.game.gameScreen.colorCount)
        // MINI is 7 rows of 5 cells.
        assertEquals(listOf(7, 5), listOf(BoardGrid.cells.size, BoardGrid.cells[0].size))
        // The start event carries the mode name and the saved player count.
        assertTrue(t.services.asked.contains("game_start {Mode=LOCAL_MULTI_PLAYER, PlayerCount=3}"))
    }

    @Test
    fun aCornerBurstTakesItsNeighbours() {
        val t = play()
        // Player 0 fills the corner twice, with player 1's move in between.
        tap(t, cell(0, 0))
        tap(t, cell(6, 4))
        tap(t, cell(0, 0))
        // The second fill bursts the corner: both neighbours become player 0's with one fill each,
        // and the corner is left empty, owner -1.
        assertEquals(listOf(0, 0, -1), listOf(cell(0, 1).ownerColor, cell(1, 0).ownerColor, cell(0, 0).ownerColor))
        assertEquals(listOf(1, 1, 0), listOf(cell(0, 1).fillCount, cell(1, 0).fillCount, cell(0, 0).fillCount))
        // Input is back on once the burst is done.
        assertTrue(board(t).getInputEnabled())
    }

    @Test
    fun aTapOnAnotherPlayersCellKeepsTheTurn() {
        val t = play()
        tap(t, cell(0, 0))
        // Player 1 taps player 0's cell: the fill stays at 1 and it is still player 1's turn.
        tap(t, cell(0, 0))
        assertEquals(1, cell(0, 0).fillCount)
        tap(t, cell(3, 3))
        assertEquals(1, cell(3, 3).ownerColor)
    }

    @Test
    fun theLastColourLeftWins() {
        val t = play()
        tap(t, cell(0, 0))
        tap(t, cell(0, 1))
        // This burst takes player 1's only cell, leaving player 0's color alone on the board.
        tap(t, cell(0, 0))
        val popup = t.game.gameScreen.resultPopup
        assertTrue(popup.hasParent())
        // Index 0 is the winner, player 0, who is also named in the game_over event.
        assertEquals(0, popup.resultType.index)
        assertTrue(t.services.asked.contains("game_over {Mode=LOCAL_MULTI_PLAYER, PlayerCount=2, WhoWon=0 WON}"))
        t.click(t.button("RATE", popup))
        assertTrue(t.services.asked.contains("rating"))
        // REPLAY runs a second game_start while the popup is open, then closes it and empties the
        // board.
        t.click(t.button("REPLAY", popup))
        assertEquals(2, t.services.asked.count { it.startsWith("game_start") })
        assertFalse(popup.hasParent())
        assertEquals(0, BoardGrid.cells.flatten().count { it.fillCount > 0 })
    }

    @Test
    fun theComputerTapsOnlyEmptyOrOwnCells() {
        val t = play(GameMode.VS_COMPUTER)
        assertEquals(2, t.game.gameScreen.colorCount)
        val free = cell(3, 2)
        // Every other cell goes to player 0, so the free cell is the only one the computer may
        // take.
        BoardGrid.cells.flatten().filter { it !== free }.forEach { it.fill(0) }
        board(t).onCellClicked(cell(0, 2))
        // After player 0's tap, input stays off until the computer has moved.
        assertFalse(board(t).getInputEnabled())
        t.frames(0.7f)
        // The computer's move lands between frames(0.7f) and another 0.1f.
        assertEquals(-1, free.ownerColor)
        t.frames(0.1f)
        assertEquals(1, free.ownerColor)
        assertTrue(board(t).getInputEnabled())
    }

    @Test
    fun theBurstPlaysItsFramesAndRemovesItself() {
        val t = play()
        val burst = FrameAnimationActor(t.game.assets.blastFrames)
        t.stage.addActor(burst)
        // Still shown after 0.1f and gone after another 0.05f, once its frames have played.
        t.frames(0.1f)
        assertTrue(burst.hasParent())
        t.frames(0.05f)
        assertFalse(burst.hasParent())
    }

    @Test
    fun helpShowsUntilGotItAndIsSaved() {
        val t = play(helpSeen = false)
        val help = t.stage.actors.filterIsInstance<HelpDialog>().single()
        t.click(t.button("GOT IT", help))
        t.frames(0.5f)
        assertFalse(help.hasParent())
        // GOT IT saves the flag, so later games skip the help.
        assertTrue(t.game.prefs.isHelpSeen)
    }

    @Test
    fun backOpensTheDimmedQuitDialog() {
        val t = play()
        t.stage.keyDown(Input.Keys.ESCAPE)
        val quit = t.stage.actors.filterIsInstance<QuitDialog>().single()
        // The backdrop is the actor with alpha 0.6, shown while the quit dialog is up.
        val dim = t.stage.actors.first { it.color.a == 0.6f }
        assertTrue(dim.isVisible)
        // NO closes the dialog and lifts the dim.
        t.click(t.button("NO", quit))
        t.frames(0.5f)
        assertFalse(quit.hasParent() || dim.isVisible)
        tap(t, cell(0, 0))
        t.stage.keyDown(Input.Keys.ESCAPE)
        // RESTART empties the board and logs a second game_start.
        t.click(t.button("RESTART", quit))
        t.frames(0.5f)
        assertEquals(0, cell(0, 0).fillCount)
        assertEquals(2, t.services.asked.count { it.startsWith("game_start") })
        t.stage.keyDown(Input.Keys.ESCAPE)
        // YES leaves for the home screen.
        t.click(t.button("YES", quit))
        assertSame(t.game.homeScreen, t.game.screen)
    }

    @Test
    fun resultRowsAreGreyedWithoutChangingTheSharedGrey() {
        val t = TestGame()
        val results = t.game.dialogs.filterIsInstance<ResultsDialog>().single()
        val row = BaseResultsDialog.PlayerRow(t.game.assets.skin, "PLAYER 1", "WON")
        results.playerRows.add(row)
        // Without fade, the refresh greys the row to alpha 0.4.
        results.refreshColor(false)
        assertEquals(0.4f, row.color.a)
        // The shared Color.GRAY must keep its full alpha.
        assertEquals(1f, Color.GRAY.a)
    }
}
