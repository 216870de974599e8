/*
 * Maps each booking result event onto confirmBookingViewState alone, copying every other part of
 * the state unchanged. An idle event sets it to loading. A success, and the general and payment
 * failures that carry a title, message and external error codes, are all stored as success
 * payloads of different BookingResult types. Only the thrown-error case uses the failure status,
 * with its message taken from the view model.
 */
package app.booking6

import app.travel.model.BookingResult
import kotlin.jvm.internal.Ref

/**
 * Handles passenger booking confirmation events and booking results.
 * Processes `BookingResult` events for booking success, failures, and payment scenarios.
 * Updates confirmBookingViewState based on booking outcomes.
 */
internal class PassengerEventHandler(
    private val stateRef: Ref.ObjectRef<TravelCheckoutViewState>,
    private val viewModel: TravelCheckoutViewModel
) {
    private val state: TravelCheckoutViewState
        get() = stateRef.element

    suspend fun handleSuspend(event: CheckoutAction.BookingResult): TravelCheckoutViewState {
        return with(state) {
            copy(
                confirmBookingViewState = when (event) {
                    is CheckoutAction.BookingResult.BookingIdle -> {
                        // Loading is set while the booking confirmation is still pending.
                        confirmBookingViewState.toLoading()
                    }

                    is CheckoutAction.BookingResult.BookingSuccess -> {
                        confirmBookingViewState.toSuccess(
                            payload = BookingResult.SuccessfulBookingConfirm(
                                travelTrip = event.travelTrip
                            )
                        )
                    }

                    is CheckoutAction.BookingResult.BookingFailure.BookingGeneralError -> {
                        // This is the only branch that consults the view model, turning the
                        // throwable into the message passed to toFailure.
                        val errorMessage = viewModel.getErrorMessage(event.throwable)
                        confirmBookingViewState.toFailure(errorMessage)
                    }

                    is CheckoutAction.BookingResult.BookingFailure.GeneralBookingFailure -> {
                        // A reported booking failure is still a completed response. It is stored
                        // as a success whose payload describes the failure, so the screen can show
                        // its title, message and codes.
                        confirmBookingViewState.toSuccess(
                            payload = BookingResult.BookingWithGeneralFailure(
                                title = event.title,
                                message = event.message,
                                externalErrorCodes = event.externalErrorCodes
                            )
                        )
                    }

                    is CheckoutAction.BookingResult.BookingFailure.PaymentFailure -> {
                        // Payment failures follow the same pattern, only with a distinct payload
                        // type that lets them be told apart from general failures.
                        confirmBookingViewState.toSuccess(
                            payload = BookingResult.BookingWithPaymentFailure(
                                title = event.title,
                                message = event.message,
                                externalErrorCodes = event.externalErrorCodes
                            )
                        )
                    }
                },
            )
        }
    }
}
