package util

import com.badlogic.gdx.math.MathUtils

/**
 * A random index from 0 to max, both included.
 */
fun randomIndex(max: Int) = MathUtils.random(max)
