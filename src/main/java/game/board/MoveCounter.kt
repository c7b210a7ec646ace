/*
 * One count shared by the whole process, starting at 0.
 */
package game.board

object MoveCounter {
    var count = 0
}
