/*
 * Subclasses queue their assets and name the skin; load blocks until all queued assets and the
 * skin are in, and only then is skin set.
 */
package engine

import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.scenes.scene2d.ui.Skin

abstract class BaseAssets {
    val assetManager = AssetManager()
    lateinit var skin: Skin

    /**
     * Loads the skin, with the atlas of the same name, and everything queued before.
     */
    open fun load() {
        assetManager.load(getSkinPath(), Skin::class.java)
        assetManager.finishLoading()
        skin = assetManager.get(getSkinPath(), Skin::class.java)
    }

    abstract fun getSkinPath(): String
}
