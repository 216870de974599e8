/*
 * Outcome type that carries whether a missed booking can be rescheduled.
 */
package app.booking8

import app.state.Outcome

sealed class MissedBookingResult : Outcome{
     data class MissedBookingRescheduleResult(
         val canRescheduleMissedBook: Boolean
     ) : MissedBookingResult()
}
