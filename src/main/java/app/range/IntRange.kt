package app.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            // Every empty range equals every other empty range, whatever its bounds, so
            // IntRange(5, 1) == IntRange.EMPTY.
            return isEmpty() && other.isEmpty() || first == other.first && last == other.last
        }
        return false
    }

    override fun hashCode(): Int {
        // All empty ranges share one hash so that hashCode stays consistent with equals.
        if (isEmpty()) return -1
        return (31 * first + last)
    }

    override fun toString(): String = "$first..$last"

    /**
     * Checks if the specified [value] belongs to this range.
     */
    operator fun contains(value: Int): Boolean = first <= value && value <= last


    /**
     * Because the step is always 1, the range is empty exactly when first > last.
     */
    override fun isEmpty(): Boolean = first > last

    val endInclusive: Int get() = last

    val start: Int get() = first


    companion object {

        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
