/*
 * Pairs an optional event with a handled flag, so consume runs the caller's block through
 * EventConsumer at most once per instance.
 */
package state

/**
 * A view state that carries one event (or none) for the screen: the screen runs its block for the
 * event once, however often the state is rendered again.
 */
open class EventState<T : Any>(private val event: T? = null) {

    private var handled = false

    /** Runs [block] with the event if there is one not handled yet; [once] is the default anyway. */
    fun consume(once: Boolean = false, block: EventConsumer<T>.() -> Unit) {
        val current = event ?: return
        if (handled) return
        // The flag is set before the block runs, so a block that triggers another render cannot
        // re-enter. An instance with no event returns above and never sets it.
        handled = true
        EventConsumer(current).block()
    }

    class EventConsumer<T : Any>(private val event: T) {
        fun onEvent(block: (T) -> Unit) = block(event)
    }
}
