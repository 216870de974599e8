/*
 * One trip lookup's outcome for the state loop: Ignore while pending, the raw trip, or its error.
 */
package app.trip.booking

import app.model2.OnSpotTrip
import app.state.Outcome

/**
 * Get Trip result
 */
sealed class GetTripResult : Outcome {
    object Ignore : GetTripResult()
    data class Success(val trip: OnSpotTrip) : GetTripResult()
    data class Error(val throwable: Throwable) : GetTripResult()
}
