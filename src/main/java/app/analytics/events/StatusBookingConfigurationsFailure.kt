/*
 * Analytics event named status_booking_configurations_failure, carrying only the ErrorType.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusBookingConfigurationsFailure(
    val errorType: ErrorType
) : NamedItem("status_booking_configurations_failure")
