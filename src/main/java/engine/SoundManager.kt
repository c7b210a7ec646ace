/*
 * Each sound stays cached for the manager's life unless dispose is called for it.
 */
package engine

import app.game.SoundEffect
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.audio.Sound

/**
 * Loads each sound on its first play, from sounds/<name>.wav.
 */
class SoundManager {
    private val sounds = mutableMapOf<SoundEffect, Sound>()

    fun play(effect: SoundEffect) {
        sounds.getOrPut(effect) {
            Gdx.audio.newSound(Gdx.files.internal("sounds/${effect.name.lowercase()}.wav"))
        }.play()
    }

    /**
     * Removes before disposing, so the next play loads the file again; effects never played are
     * skipped.
     */
    fun dispose(effects: Array<SoundEffect>) = effects.forEach { sounds.remove(it)?.dispose() }
}
