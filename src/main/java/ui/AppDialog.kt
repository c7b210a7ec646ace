/*
 * Every game dialog takes the current color at creation and again on each refreshColor.
 */
package ui

import com.badlogic.gdx.scenes.scene2d.ui.Dialog
import com.badlogic.gdx.scenes.scene2d.ui.Skin

import engine.BaseGame

/**
 * A dialog in the skin's "dialog" style, tinted with the current color.
 */
open class AppDialog(val main: BaseGame, skin: Skin) : Dialog("", skin, "dialog") {

    init {
        color = main.currentColor
    }

    open fun refreshColor(fade: Boolean) {
        color = main.currentColor
        // With fade, alpha is left at 0, ready for a fade-in.
        if (fade) color.a = 0f
    }
}
