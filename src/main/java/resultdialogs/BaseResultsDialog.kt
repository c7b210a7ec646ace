/*
 * Subclasses fill playerRows and lay out the header, the rows or the empty message, and the
 * buttons in buildLayout, which runs on every show.
 */
package resultdialogs

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Dialog
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton

import engine.BaseGame

import ui.AppDialog

/**
 * A table of player rows under a header, or a message while there are none.
 */
abstract class BaseResultsDialog(main: BaseGame, skin: Skin) : AppDialog(main, skin) {
    val headerLabel = Label("RESULTS", skin)
    val emptyLabel = Label("NO RESULTS YET", skin)
    val playerRows = mutableListOf<PlayerRow>()
    val upperButton = TextButton("OK", skin)
    val lowerButton = TextButton("CLOSE", skin)
    /**
     * Zero unless a subclass sets them.
     */
    var buttonWidth = 0f
    var buttonHeight = 0f

    init {
        // OK passes true to result and CLOSE passes false; result keeps Dialog's default, which
        // does nothing with them.
        setObject(upperButton, true)
        setObject(lowerButton, false)
        isMovable = false
    }

    abstract fun buildLayout()

    override fun show(stage: Stage, action: Action?): Dialog {
        buildLayout()
        return super.show(stage, action)
    }

    class PlayerRow(skin: Skin, name: String, result: String) : Table(skin) {
        private val labels = listOf(Label(name, skin), Label(result, skin))

        init {
            labels.forEach { add(it) }
        }

        /**
         * Sizes every cell of the row, so both labels get the same width and height.
         */
        fun setCellSize(width: Float, height: Float) = cells.forEach { it.size(width, height) }

        fun setTint(tint: Color) {
            // Tints the whole row; GameScreenTest expects a ResultsDialog refresh to leave a row
            // at alpha 0.4.
            color = tint
        }

        fun setLabelStyle(style: Label.LabelStyle) = labels.forEach { it.style = style }
    }
}
