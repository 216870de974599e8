/*
 * Top-level helpers for the larger or smaller of two numbers, clamping an Int into bounds, and
 * building descending, stepped or half-open Int progressions.
 */
package app.range

fun maxInt(v1: Int, v2: Int): Int =
    if (v1 < v2) v2 else v1

fun maxLong(v1: Long, v2: Long): Long =
    if (v1 < v2) v2 else v1

fun minInt(v1: Int, v2: Int): Int =
    if (v1 > v2) v2 else v1

fun minLong(v1: Long, v2: Long): Long =
    if (v1 > v2) v2 else v1

/**
 * Reversed bounds throw; otherwise the input is clamped, so coerceIn(15, 0, 10) returns 10.
 */
fun coerceIn(input: Int, minimum: Int, maximum: Int): Int {
    if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
    if (input < minimum) return minimum
    if (input > maximum) return maximum
    return input
}

infix fun Int.downTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

infix fun IntProgression.step(step: Int): IntProgression {
    checkStepIsPositive(step > 0, step)
    // Keeps the receiver's direction: a descending progression gets the new step negated.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

infix fun Int.until(to: Int): IntRange {
    // Subtracting one from Int.MIN_VALUE would wrap to Int.MAX_VALUE, so that case returns EMPTY
    // instead.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}
