/*
 * Returns the larger of two comparable values, giving back a when they compare equal.
 */
package core.util

internal abstract class MaxUtils: BaseUtils() {
    companion object {
        @JvmStatic
        fun <T: Comparable<T>> max(a: T, b: T): T {
            return if (a < b) b else a
        }
    }
}
