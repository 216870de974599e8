/*
 * A process-wide atomic count of pending requests, shared by every caller.
 */
package idling

import java.util.concurrent.atomic.AtomicInteger

/** Counts the requests a screen is waiting for; the screen is idle while the count is zero. */
object IdlingCounter {

    private val count = AtomicInteger()

    fun increment() {
        count.incrementAndGet()
    }

    fun decrement() {
        // Floors at zero: an extra decrement leaves 0 at 0 instead of going to -1 and keeping
        // isIdle false.
        count.updateAndGet { if (it > 0) it - 1 else 0 }
    }

    val isIdle: Boolean get() = count.get() == 0
}
