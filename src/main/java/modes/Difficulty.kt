/*
 * GameScreen chooses one by the ordinal saved in Prefs; EPIC is the default.
 */
package modes

/**
 * Board sizes; the board is 445 wide, so the rows keep it within a 480x800 screen.
 */
enum class Difficulty(val rows: Int, val columns: Int) {
    MINI(7, 5),
    EPIC(14, 10)
}
