/*
 * Runs one board game per show: show starts a game from the saved prefs, hide removes the board,
 * and back opens the quit dialog over a screen dimmed on small windows.
 */
package menu

import app.game.GameConfig
import app.game.MainGame

import dialogs.HelpDialog
import dialogs.QuitDialog
import dialogs.WinDialog

import game.board.GameBoard

import modes.Difficulty
import modes.GameMode

import screen.ScreenSize

class GameScreen(main: MainGame, withBackdrop: Boolean) : BaseScreen(main, withBackdrop) {
    val resultPopup = WinDialog(main)
    private val quitDialog = QuitDialog(main)
    private val helpDialog = HelpDialog(main)
    private var board: GameBoard? = null
    var colorCount = 2
        private set

    fun setComputerPlayers(count: Int) {
        colorCount = count
    }

    override fun show() {
        super.show()
        startNewGame()
        game.setInputEnabled(true)
    }

    override fun hide() {
        // With the board detached, the next show passes the guard in startNewGame and starts a
        // fresh game.
        board?.remove()
    }

    /**
     * Starts a game with the saved choices, unless one is under way on this screen: REPLAY shows
     * the screen, which starts it, and then asks again.
     */
    fun startNewGame() {
        // Mid-game the board is on the table and the popup closed, so it returns; after a win the
        // popup is open, and after hide the board has no parent, so a new game starts.
        if (board?.hasParent() == true && !resultPopup.hasParent()) return
        resultPopup.hide(null)
        GameConfig.difficulty = Difficulty.values()[game.prefs.getDifficultyIndex()]
        GameConfig.gameMode = GameMode.values()[game.prefs.getModeIndex()]
        colorCount = game.prefs.getPlayerCount()
        board = GameBoard(game)
        layout(stage.viewport.screenWidth, stage.viewport.screenHeight)
        game.trackGameStart(GameConfig.gameMode, colorCount)
        if (!game.prefs.isHelpSeen) helpDialog.show(stage)
    }

    override fun layout(width: Int, height: Int) {
        super.layout(width, height)
        board?.let { table.add(it).size(it.width, it.height) }
    }

    override fun onBack() {
        if (quitDialog.hasParent()) return
        game.setDimmed(true, ScreenSize.SMALL)
        quitDialog.show(stage)
    }
}
