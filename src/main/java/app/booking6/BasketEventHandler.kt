/*
 * Turns each fare-details load event into a new checkout state, copied from the state currently
 * held in the shared reference. A loading event puts the promo summary and trip fare into loading.
 * A loaded event puts the new fare details into the trip fare payload and sets the current promo
 * state back to its initial state. The two failure kinds differ in where the error message ends
 * up. The handler only reads the reference and returns the new state.
 */
package app.booking6

import app.ui.model.TripFareResult
import kotlin.jvm.internal.Ref

/**
 * Handles promo code fare details loading states.
 * Processes `FareDetailsLoad` events for loading, success, and various failure scenarios.
 * Updates promo code summary and trip fare states based on loading progress.
 */
internal class BasketEventHandler(
    private val stateRef: Ref.ObjectRef<TravelCheckoutViewState>,
    private val viewModel: TravelCheckoutViewModel
) {
    /**
     * The state is read from the reference on every access, so each use sees whatever element the
     * reference holds at that moment.
     */
    private val state: TravelCheckoutViewState
        get() = stateRef.element

    suspend fun handleSuspend(event: CheckoutAction.FareDetailsLoad): TravelCheckoutViewState {
        return when (event) {
            is CheckoutAction.FareDetailsLoad.FareDetailsLoading -> {
                state.copy(
                    promoCodeSummaryViewState = state.promoCodeSummaryViewState.toLoading(),
                    tripFareViewState = state.tripFareViewState.withLoading(),
                )
            }

            is CheckoutAction.FareDetailsLoad.FareDetailsLoaded -> {
                val promoState = with(state) {
                    // Both payloads are dereferenced with !!, so a loaded event before the summary
                    // and trip fare have payloads throws a NullPointerException.
                    val promoSummary = promoCodeSummaryViewState.payload!!
                    // PromoCodeEventHandler stores the promo state from before the latest applied
                    // code as initialState, so this success restores that earlier state as the
                    // current one.
                    val confirmedPromoState = promoSummary.initialState
                    val tripFareState = tripFareViewState.payload!!.copy(
                        tripFareState = TripFareResult.Success(event.fareDetails),
                    )

                    copy(
                        promoCodeSummaryViewState = promoCodeSummaryViewState.toSuccess(
                            payload = promoSummary.copy(
                                currentState = confirmedPromoState
                            )
                        ),
                        tripFareViewState = tripFareViewState.withSuccess(
                            payload = tripFareState
                        )
                    )
                }

                promoState
            }

            is CheckoutAction.FareDetailsLoad.FareDetailsLoadFailure.GeneralError -> {
                // For a general error, the message goes to the promo summary failure, and the trip
                // fare is only marked as an error, with no message.
                val errorMessage = viewModel.getErrorMessage(event.throwable)
                state.copy(
                    promoCodeSummaryViewState = state.promoCodeSummaryViewState.toFailure(errorMessage),
                    tripFareViewState = state.tripFareViewState.withError(),
                )
            }

            is CheckoutAction.FareDetailsLoad.FareDetailsLoadFailure.FareDetailsUpdateError -> {
                val errorMessage = viewModel.getErrorMessage(event.throwable)
                // For an update error, the message is carried inside a successful trip fare
                // payload as RemovePromoFailure, with no seats price, while the promo summary
                // fails without a message.
                val removePromoFareFailure = TravelCheckoutViewState.TripFareViewState.TripFarePayload(
                    tripFareState = TripFareResult.Failure.RemovePromoFailure(errorMessage),
                    seatsPrice = null,
                )
                state.copy(
                    promoCodeSummaryViewState = state.promoCodeSummaryViewState.toFailure(),
                    tripFareViewState = state.tripFareViewState.withSuccess(removePromoFareFailure),
                )
            }
        }
    }
}
