/*
 * Records a trip booking error with its pricing type and an optional error code, sent under the
 * name status_book_ride_error.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusBookTripErrorEvent(
    val tripType: PricingType,
    val errorCode: String?,
) : NamedItem("status_book_ride_error")
