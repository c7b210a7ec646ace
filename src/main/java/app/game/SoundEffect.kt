/*
 * SoundManager loads each from sounds/ by its lowercased name, e.g. level_complete.wav.
 */
package app.game

enum class SoundEffect {
    CLICK,
    POP,
    RIGHT,
    WRONG,
    LEVEL_COMPLETE
}
