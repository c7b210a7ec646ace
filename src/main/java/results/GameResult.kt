package results

/**
 * The end of a game: whether it ended in a draw, and the index of the winning player.
 */
class GameResult(val isDraw: Boolean, val index: Int)
