/*
 * Saved choices of the game under the app.game preferences; every setter flushes at once, so each
 * change is on disk before the next call.
 */
package app.game

import engine.BasePrefs
import modes.Difficulty
import modes.GameMode

class Prefs : BasePrefs("app.game") {
    var isHelpSeen: Boolean
        get() = preferences.getBoolean("helpSeen", false)
        set(seen) = preferences.putBoolean("helpSeen", seen).flush()

    fun getPlayerCount() = preferences.getInteger("playerCount", 2)

    fun setPlayerCount(count: Int) = preferences.putInteger("playerCount", count).flush()

    /**
     * Mode and difficulty are stored as enum ordinals, so reordering GameMode or Difficulty
     * changes what saved values mean; GameScreen maps them back with values().
     */
    fun getModeIndex() = preferences.getInteger("mode", GameMode.LOCAL_MULTI_PLAYER.ordinal)

    fun setModeIndex(index: Int) = preferences.putInteger("mode", index).flush()

    fun getDifficultyIndex() = preferences.getInteger("difficulty", Difficulty.EPIC.ordinal)

    fun setDifficultyIndex(index: Int) = preferences.putInteger("difficulty", index).flush()

    fun getBackgroundIndex() = preferences.getInteger("background", 0)

    fun setBackgroundIndex(index: Int) = preferences.putInteger("background", index).flush()
}
