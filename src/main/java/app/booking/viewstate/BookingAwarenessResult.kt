/*
 * Outcome whose Success variant carries whether the booking-awareness banner should show.
 */
package app.booking.viewstate

import app.state.Outcome

sealed class BookingAwarenessResult : Outcome {
    data class Success(val show: Boolean) : BookingAwarenessResult()
}
