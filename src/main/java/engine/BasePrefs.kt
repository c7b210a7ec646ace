/*
 * Sound switch and ad-free state common to every game's prefs.
 */
package engine

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Preferences

open class BasePrefs(name: String) {
    protected val preferences: Preferences = Gdx.app.getPreferences(name)
    lateinit var platformServices: PlatformServices

    fun isSoundOn() = preferences.getBoolean("sound", true)

    fun toggleSound() = preferences.putBoolean("sound", !isSoundOn()).flush()

    fun isAdFree() = platformServices.isAdFree()

    fun clear() {
        // Removes every key, subclass keys too, so each getter falls back to its default, with
        // sound on.
        preferences.clear()
        preferences.flush()
    }
}
