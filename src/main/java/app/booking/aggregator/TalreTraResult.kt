/*
 * Loading outcomes: Empty starts loading, Success carries the item, and Failure carries the thrown
 * error.
 */
package app.booking.aggregator

import app.state.Outcome
import app.trip.ticket.TalreTraItem

sealed class TalreTraResult : Outcome {
	object Empty : TalreTraResult()
	class Success(val talreTraItem: TalreTraItem) : TalreTraResult()

	class Failure(val error: Throwable) : TalreTraResult()
}
