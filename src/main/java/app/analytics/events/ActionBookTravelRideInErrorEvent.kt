/*
 * Records a booking attempt blocked by an error under the name action_book_ride; trip id, seat
 * count and error type are required, while channel and status default to DISTRIBUTION and ERROR.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

data class ActionBookTravelRideInErrorEvent(
    val tripId: String,
    val searchSessionId: String?,
    val seatCount: Int,
    val aggregatorType: DistributionChannel = DistributionChannel.DISTRIBUTION,
    val status: CompletionStatus = CompletionStatus.ERROR,
    val errorType: ErrorType,
) : NamedItem("action_book_ride") {
    enum class ErrorType {
        SEAT_AND_PASSENGER_DETAILS_NOT_SELECTED,
        PASSENGER_DETAILS_MISSING,
        PARTIAL_PASSENGER_DETAILS_ENTERED,
        ;

        /**
         * The fixed English locale keeps the result the same on every device locale, so
         * PASSENGER_DETAILS_MISSING always becomes passenger_details_missing.
         */
        fun serialize() = name.lowercase(Locale.ENGLISH)
    }
}
