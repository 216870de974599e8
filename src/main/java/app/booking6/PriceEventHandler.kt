package app.booking6

import kotlin.jvm.internal.Ref

/**
 * Handles initial price loading for checkout screen.
 * Processes `InitializeCheckout` events to set up promo codes, booking status,
 * payment pricing, policies, and trip fare information.
 * Sets these view states to Success with the initial data, or marks the booking config as loading
 * while checkout is not initialized yet.
 */
internal class PriceEventHandler(
    private val stateRef: Ref.ObjectRef<TravelCheckoutViewState>
) {
    /**
     * The getter reads stateRef.element on every access, so after a suspension point it sees
     * whatever state the owner has written since.
     */
    private val state: TravelCheckoutViewState
        get() = stateRef.element

    /**
     * Never writes stateRef itself; the returned state is a copy, and the caller decides whether
     * to store it.
     */
    suspend fun handleSuspend(event: CheckoutAction.InitializeCheckout): TravelCheckoutViewState {
        return when (event) {
            is CheckoutAction.InitializeCheckout.Uninitialized -> {
                // Only the booking config is marked as loading here; every other view state is
                // left as it was.
                state.copy(bookingConfigViewState = state.bookingConfigViewState.toLoading())
            }

            is CheckoutAction.InitializeCheckout.InitializeCheckoutParameters -> {
                // Every view state below is taken from the same snapshot of state, so no
                // suspension can interleave between the reads.
                with(state) {
                    // initialState and currentState of the promo summary both start from
                    // event.promoCodeSummary. seatsPrice starts as null until a seat update
                    // supplies it.
                    copy(
                        promoCodeSummaryViewState = promoCodeSummaryViewState.toSuccess(
                            payload = TravelCheckoutViewState.PromoCodeSummaryViewState.PromoCodeSummaryPayload(
                                currentState = event.promoCodeSummary,
                                initialState = event.promoCodeSummary,
                            )
                        ),
                        bookingStatusViewState = bookingStatusViewState.toSuccess(
                            payload = event.initialBookingState
                        ),
                        paymentViewState = paymentViewState.toSuccess(payload = event.travelPayment),
                        policyViewState = policyViewState.toSuccess(payload = event.carrierPolicy),
                        tripFareViewState = tripFareViewState.withSuccess(
                            payload = TravelCheckoutViewState.TripFareViewState.TripFarePayload(
                                tripFareState = event.tripFareStateUiModel,
                                seatsPrice = null
                            )
                        ),
                        bookingConfigViewState = bookingConfigViewState.toSuccess(payload = event.bookingConfig)
                    )
                }
            }
        }
    }
}
