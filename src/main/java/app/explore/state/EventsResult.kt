/*
 * Result of loading an event list: in progress, the loaded items, or the error that stopped the
 * load.
 */
package app.explore.state

import app.state.Outcome
import app.ui.model.EventItem

sealed class EventsResult : Outcome {

    object Loading : EventsResult()

    data class Success(val events: List<EventItem>) : EventsResult()

    data class Failure(val throwable: Throwable) : EventsResult()
}
