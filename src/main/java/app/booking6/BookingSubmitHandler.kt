/*
 * Turns fare-details update events into a new checkout state. Every branch first requires the
 * booking status payload, which holds the seat map state. An idle event marks booking status and
 * trip fare as loading. The two failure kinds fail the booking status but report the error to the
 * trip fare in different ways. A successful update resolves the seat selection through the view
 * model, stores the fare and seat prices, and refreshes any applied promo from the returned fare
 * details.
 */
package app.booking6

import app.travel.model.SeatsSelectionState
import app.ui.model.TripFareResult
import app.ui.model.PromoState
import kotlin.jvm.internal.Ref

/**
 * Handles fare detail updates during booking submission process.
 * Processes `FareDetailsUpdate` events for idle, success, and failure states.
 * Manages promo codes, seat selection, and booking status updates during submission.
 */
internal class BookingSubmitHandler(
    private val stateRef: Ref.ObjectRef<TravelCheckoutViewState>,
    private val viewModel: TravelCheckoutViewModel,
) {
    private val state: TravelCheckoutViewState
        get() = stateRef.element

    suspend fun handleSuspend(event: CheckoutAction.FareDetailsUpdate): TravelCheckoutViewState {
        val seatMapState = state.bookingStatusViewState.payload
        // This check runs before any branch, so even an idle event throws an IllegalStateException
        // when the booking status has no payload.
        checkNotNull(seatMapState) { "Booking State must be initialized by that time" }

        when (event) {
            is CheckoutAction.FareDetailsUpdate.FareDetailsUpdateIdle -> {
                return state.copy(
                    bookingStatusViewState = state.bookingStatusViewState.toLoading(),
                    tripFareViewState = state.tripFareViewState.withLoading()
                )
            }

            is CheckoutAction.FareDetailsUpdate.FailedFareDetailsUpdate -> {
                val bookingStatus = state.bookingStatusViewState.toFailure()
                val errorMessage = viewModel.getErrorMessage(event.throwable)
                // The trip fare is set to success with a SeatsUpdateFailure payload and no seats
                // price, so the message shows inside the fare section instead of as an error
                // state.
                val tripFareState = state.tripFareViewState.withSuccess(
                    TravelCheckoutViewState.TripFareViewState.TripFarePayload(
                        tripFareState = TripFareResult.Failure.SeatsUpdateFailure(errorMessage),
                        seatsPrice = null,
                    )
                )

                return state.copy(
                    bookingStatusViewState = bookingStatus,
                    tripFareViewState = tripFareState,
                )
            }

            is CheckoutAction.FareDetailsUpdate.FareDetailsUpdateFailure -> {
                val bookingStatus = state.bookingStatusViewState.toFailure()
                val errorMessage = viewModel.getErrorMessage(event.throwable)
                // Unlike the branch above, here the trip fare itself becomes an error carrying the
                // message.
                val tripFareState = state.tripFareViewState.withError(errorMessage)

                return state.copy(
                    bookingStatusViewState = bookingStatus,
                    tripFareViewState = tripFareState,
                )
            }

            is CheckoutAction.FareDetailsUpdate.SuccessfulFareDetailsUpdate -> {
                // Taken before suspending; the rest of the state is read again afterwards
                val bookingStatusViewState = state.bookingStatusViewState
                // The current seat map state is combined with a SeatsSelected built from the
                // event's seat count and fare classes, and the result becomes the booking status
                // success payload.
                val updatedSeatMapState = viewModel.resolveSeatSelection(
                    current = seatMapState,
                    newState = SeatsSelectionState.SeatsSelected(
                        selectedSeatsCount = event.selectedSeatsCount,
                        fareClassesList = event.fareClassesList
                    ),
                )

                // The booking status is built from the snapshot taken before the resolve call,
                // while trip fare and promo summary use the state read after it.
                val bookingStatus = bookingStatusViewState.toSuccess(updatedSeatMapState)
                // The seats price is filled from the event here, whereas initialization leaves it
                // null.
                val tripFare = TravelCheckoutViewState.TripFareViewState.TripFarePayload(
                    tripFareState = TripFareResult.Success(event.fareDetails),
                    seatsPrice = event.seatsFareDetails
                ).let { state.tripFareViewState.withSuccess(it) }

                val promoCodeSummary = state.promoCodeSummaryViewState.payload.let {
                    // A missing summary payload gives a null current state, which falls to the
                    // else branch and leaves the summary unchanged.
                    val currentState = it?.currentState
                    when (currentState) {
                        is PromoState.AppliedPromo -> {
                            // An applied promo keeps its code and takes the new discount, and fare
                            // details without a promoDiscount throw an IllegalStateException.
                            val promoDiscount =
                                checkNotNull(event.fareDetails.promoDiscount) { "There should be promoDiscount returned." }
                            val updatedState = it.copy(currentState = currentState.copy(discount = promoDiscount))
                            // Only the payload is swapped with copy, so the summary view state
                            // keeps whatever status it already had.
                            state.promoCodeSummaryViewState.copy(payload = updatedState)
                        }

                        is PromoState.AppliedPromoWithoutFare -> {
                            // A code applied without a fare class id is upgraded to a full
                            // AppliedPromo. The code is read back from the view model and must not
                            // be null.
                            val promoCode = viewModel.readAppliedPromoCode()!!
                            val promoDiscount =
                                checkNotNull(event.fareDetails.promoDiscount) { "There should be promoDiscount returned." }
                            val updatedState = it.copy(
                                currentState = PromoState.AppliedPromo(
                                    promoCode = promoCode,
                                    discount = promoDiscount
                                )
                            )
                            state.promoCodeSummaryViewState.copy(payload = updatedState)
                        }

                        else -> state.promoCodeSummaryViewState
                    }
                }

                return state.copy(
                    promoCodeSummaryViewState = promoCodeSummary,
                    bookingStatusViewState = bookingStatus,
                    tripFareViewState = tripFare
                )
            }
        }
    }
}
