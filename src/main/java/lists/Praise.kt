/*
 * Turns the given praise strings into a read-only list, in order.
 */
package lists

fun toPraiseList(vararg praises: String) = praises.toList()
