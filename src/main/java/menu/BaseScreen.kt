/*
 * Owns a stage with a full-size table that subclasses refill in layout on each resize, plus an
 * optional backdrop above it. BACK and ESCAPE go to onBack, and each frame clears to the game's
 * current color before the stage draws.
 */
package menu

import app.game.MainGame

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.ScreenAdapter
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.ScreenUtils
import com.badlogic.gdx.utils.viewport.FitViewport

/**
 * A 480x800 stage on the current color. With a backdrop, the screen can be dimmed behind a
 * dialog.
 */
abstract class BaseScreen(val game: MainGame, withBackdrop: Boolean) : ScreenAdapter() {
    val stage = Stage(FitViewport(480f, 800f))
    val table = Table()
    val buttonHeight = 80f
    /**
     * Null without a backdrop, and then setDimmed does nothing.
     */
    private val backdrop = if (withBackdrop) Image(game.assets.whiteTexRegion) else null

    init {
        table.setFillParent(true)
        stage.addActor(table)
        backdrop?.apply {
            setFillParent(true)
            color = Color(0f, 0f, 0f, 0.6f)
            // Not touchable, so taps fall through it to the table even while it shows.
            touchable = Touchable.disabled
            isVisible = false
            // this@BaseScreen is needed because inside apply, stage would mean the image's own
            // stage, which is still null here.
            this@BaseScreen.stage.addActor(this)
        }
        stage.addListener(object : InputListener() {
            override fun keyDown(event: InputEvent?, keycode: Int): Boolean {
                // Other keys return false and stay unhandled.
                if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE) return false
                onBack()
                return true
            }
        })
    }

    override fun show() {
        // Keeps Android's back key from closing the app, so it reaches onBack.
        Gdx.input.setCatchKey(Input.Keys.BACK, true)
        refreshColor()
    }

    override fun render(delta: Float) {
        ScreenUtils.clear(game.currentColor)
        stage.act(delta)
        stage.draw()
    }

    override fun resize(width: Int, height: Int) {
        stage.viewport.update(width, height, true)
        // Runs after the viewport update; layout receives the window's pixel size.
        layout(width, height)
    }

    /**
     * Lays the table out anew; subclasses add their rows after this.
     */
    open fun layout(width: Int, height: Int) {
        table.clear()
    }

    open fun onBack() {}

    fun setDimmed(dimmed: Boolean) {
        backdrop?.isVisible = dimmed
    }

    /**
     * The background reads the current color every frame; the kept dialogs take it here.
     */
    fun refreshColor() = game.dialogs.forEach { it.refreshColor(true) }

    override fun dispose() = stage.dispose()
}
