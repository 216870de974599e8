package app.booking6

import app.ui.model.TripFareResult
import kotlin.jvm.internal.Ref

/**
 * Handles promo code application events during checkout.
 * Processes `ApplyPromoCode` from promo code UI interactions by updating fare details
 * and promo code summary state.
 */
internal class PromoCodeEventHandler(
    private val stateRef: Ref.ObjectRef<TravelCheckoutViewState>,
    private val viewModel: TravelCheckoutViewModel,
) {
    private val state: TravelCheckoutViewState
        get() = stateRef.element

    /**
     * Throws NullPointerException if the trip fare or promo summary has no payload yet, so
     * initialization has to run first.
     */
    suspend fun handleSuspend(event: CheckoutAction.ApplyPromoCode): TravelCheckoutViewState {
        // Keeps seatsPrice from the existing payload and replaces only the fare result.
        val tripFareState = state.tripFareViewState.payload!!.copy(
            tripFareState = TripFareResult.Success(event.fareDetails),
        )

        return with(state) {
            // Get the current promo state from the payload
            val currentPromoSummaryPayload = promoCodeSummaryViewState.payload!!
            // The previous current state becomes initialState, which is what a later
            // FareDetailsLoaded restores.
            val currentPromoState = currentPromoSummaryPayload.currentState

            // Without a fare class id only the promo code is kept, without a discount
            val fareClassIdForPromo = viewModel.readFareClassId()
            // With a fare class id, the fare details must carry promoDiscount, or requireNotNull
            // throws IllegalArgumentException.
            val newPromoSummaryState = if (fareClassIdForPromo != null) {
                currentPromoSummaryPayload.copy(
                    initialState = currentPromoState,
                    currentState = app.ui.model.PromoState.AppliedPromo(
                        promoCode = event.promoCode,
                        discount = requireNotNull(event.fareDetails.promoDiscount)
                    )
                )
            } else {
                // The discount is filled in later, when SuccessfulFareDetailsUpdate turns
                // AppliedPromoWithoutFare into AppliedPromo.
                currentPromoSummaryPayload.copy(
                    initialState = currentPromoState,
                    currentState = app.ui.model.PromoState.AppliedPromoWithoutFare(
                        promoCode = event.promoCode
                    )
                )
            }

            copy(
                promoCodeSummaryViewState = promoCodeSummaryViewState.toSuccess(
                    payload = newPromoSummaryState
                ),
                tripFareViewState = tripFareViewState.withSuccess(
                    payload = tripFareState
                )
            )
        }
    }
}
