/*
 * BaseGame.isScreenSize tells which of the two the window is.
 */
package screen

enum class ScreenSize {
    SMALL,
    MEDIUM
}
