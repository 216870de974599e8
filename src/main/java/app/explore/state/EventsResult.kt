package app.explore.state

import app.state.Outcome
import app.ui.model.Event

/**
 * Result of loading events: Loading, then either Success with events or Error.
 */
sealed class EventsResult : Outcome {

    object Loading : EventsResult()

    data class Success(val events: List<Event>) : EventsResult()

    data class Error(val throwable: Throwable) : EventsResult()
}
