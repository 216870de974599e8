/*
 * Carries either a built fixed trip with its config item, or the thrown failure.
 */
package dropoff.state

import app.model2.TripConfigItem
import app.state.Outcome
import app.ui.model.Trip

internal sealed class DropoffResult : Outcome {
    data class Success(val trip: Trip.FixedTrip, val tripConfig: TripConfigItem) : DropoffResult()
    data class Error(val throwable: Throwable) : DropoffResult()
}
