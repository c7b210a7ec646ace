/*
 * Saved by ordinal in Prefs, which defaults to LOCAL_MULTI_PLAYER.
 */
package modes

/**
 * Index 0 is the mode against the computer, which HomeScreen locks to two players.
 */
enum class GameMode {
    VS_COMPUTER,
    LOCAL_MULTI_PLAYER
}
