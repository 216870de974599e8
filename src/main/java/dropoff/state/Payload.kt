/*
 * Pairs the built fixed trip with its mapped UI trip config.
 */
package dropoff.state

import app.ui.model.Trip
import app.ui.model.TripConfigUiModel

data class Payload(
    val trip: Trip.FixedTrip,
    val tripConfig: TripConfigUiModel
)
