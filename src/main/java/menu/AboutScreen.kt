/*
 * A screen with one wrapped, centred label describing the game, left with the back key.
 */
package menu

import app.game.MainGame
import app.game.SoundEffect

import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align

class AboutScreen(main: MainGame, withBackdrop: Boolean) : BaseScreen(main, withBackdrop) {
    /**
     * Reads the skin at construction, so the assets must be loaded before the screen is made.
     */
    private val aboutLabel = Label("A board game for 2 to 8 players.\n\nFill the cells, burst them into your neighbours and be the last color left on the board.", game.assets.skin).apply {
        setWrap(true)
        setAlignment(Align.center)
    }

    override fun layout(width: Int, height: Int) {
        super.layout(width, height)
        // The fixed width lets the label wrap within the 480-wide stage.
        table.add(aboutLabel).width(420f)
    }

    override fun show() {
        super.show()
        game.setInputEnabled(true)
    }

    override fun onBack() {
        game.setScreen(game.settingsScreen)
        game.playSound(SoundEffect.CLICK)
    }
}
