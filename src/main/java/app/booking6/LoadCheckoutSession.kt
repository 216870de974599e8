/*
 * Loads trip details for the checkout's trip id through the view model's booking config use case
 * and returns that result unchanged.
 */
package app.booking6

import io.galvito.presentation.features.booking.confirm.travel.TravelCheckoutIntent

internal class LoadCheckoutSession(
    private val viewModel: TravelCheckoutViewModel,
    private val params: TravelCheckoutIntent.InitalizeCheckoutParamerters
) {
    suspend operator fun invoke() =
        viewModel.getBookingConfigUseCase.getTripDetails(params.tripId)
}
