/*
 * Asks the view model to fetch promo codes for the checkout's trip and its pick-up and drop-off
 * stations, returning whatever that call returns.
 */
package app.booking6

import io.galvito.presentation.features.booking.confirm.travel.TravelCheckoutIntent

internal class SaveCheckoutParameters(
    private val viewModel: TravelCheckoutViewModel,
    private val params: TravelCheckoutIntent.InitalizeCheckoutParamerters
) {
    suspend operator fun invoke() =
        viewModel.invokeFetchTripPromoCodes(
            params.tripId,
            params.pickUpStationId,
            params.dropOffStationId
        )
}
