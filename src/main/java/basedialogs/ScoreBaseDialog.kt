/*
 * Adds an empty details label that subclasses place in their own buildLayout.
 */
package basedialogs

import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin

import engine.BaseGame

/**
 * A SimpleDialog with a line of details under its message.
 */
abstract class ScoreBaseDialog(main: BaseGame, skin: Skin) : SimpleDialog(main, skin) {
    val details = Label("", skin)
}
