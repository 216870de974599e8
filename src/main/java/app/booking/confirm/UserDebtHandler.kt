/*
 * Turns a user debt intent into a success state that carries the intent's userDebt value.
 */
package app.booking.confirm

import io.galvito.presentation.features.booking.confirm.ConfirmBookingIntent

class UserDebtHandler {
    suspend fun invokeUserDebtIntent(debt: ConfirmBookingIntent.UserDebt): BookingState.UserDebtState =
        BookingState.UserDebtState.UserDebtSuccess(debt.userDebt)
}
