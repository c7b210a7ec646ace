/*
 * Shared across games; a MINI game fills it with 7 rows of 5 cells.
 */
package game.board

/**
 * The cells of the board on screen, indexed [row][column].
 */
object BoardGrid {
    val cells = mutableListOf<List<BoardCell>>()
}
