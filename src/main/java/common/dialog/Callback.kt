/*
 * A single call with no argument and no result.
 */
package common.dialog

interface Callback {
    fun call()
}
