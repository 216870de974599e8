/*
 * Moves the user-debt part of the view state from loading to success, reading the current state
 * from the shared reference.
 */
package app.booking.confirm

import kotlin.jvm.internal.Ref

class DialogReducer(private val stateRef: Ref.ObjectRef<ConfirmBookingViewState>) {

    /**
     * Only the debt view is touched here; booking details and book pass through unchanged.
     */
    suspend operator fun invoke(intent: BookingState.UserDebtState): ConfirmBookingViewState {
        val state = stateRef.element
        return when (intent) {
            is BookingState.UserDebtState.UserDebtIdle -> state.copy(
                userDebt = state.userDebt.toLoading()
            )
            is BookingState.UserDebtState.UserDebtSuccess -> {
                // The debt value from the intent is wrapped in VoucherDetails unchanged.
                state.copy(
                    userDebt = state.userDebt.toSuccess(
                        VoucherDetails(
                            intent.userDebt
                        )
                    )
                )
            }
        }
    }
}
