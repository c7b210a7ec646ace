/*
 * Subclasses lay out the fixed labels and buttons in buildLayout, which runs on every show, and
 * set action before showing.
 */
package basedialogs

import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Dialog
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.utils.Align

import engine.BaseGame

import ui.AppDialog

/**
 * A header, a message and two buttons; YES runs the action, NO only closes.
 */
abstract class SimpleDialog(main: BaseGame, skin: Skin) : AppDialog(main, skin) {
    val header = Label("ARE YOU SURE ?", skin)
    val messageLabel = Label("Your saved data will be erased.", skin)
    val leftButton = TextButton("YES", skin)
    val rightButton = TextButton("NO", skin)
    /**
     * Zero unless a subclass sets them.
     */
    var buttonWidth = 0f
    var buttonHeight = 0f
    var action: (() -> Unit)? = null

    init {
        header.setAlignment(Align.center)
        messageLabel.setAlignment(Align.center)
        messageLabel.setWrap(true)
        // YES passes true to result and NO passes false; these are the only objects result gets
        // from the buttons.
        setObject(leftButton, true)
        setObject(rightButton, false)
        isMovable = false
    }

    abstract fun buildLayout()

    override fun show(stage: Stage, action: Action?): Dialog {
        buildLayout()
        return super.show(stage, action)
    }

    override fun result(o: Any?) {
        // Only true runs the action; false from NO, or any other object, just lets the dialog
        // close.
        if (o == true) action?.invoke()
    }
}
