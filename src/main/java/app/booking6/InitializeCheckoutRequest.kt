/*
 * Fetches fare details for the checkout's trip and stations through the view model's use case. A
 * successful response is mapped into TripFareResult.Success, while an error is rethrown as its
 * exception, so callers see failure as a thrown exception rather than as a result.
 */
package app.booking6

import io.galvito.presentation.features.booking.confirm.travel.TravelCheckoutIntent
import io.galvito.remote.api.RequestResult
import app.mapper4.ServiceLocator
import app.ui.model.TripFareResult

internal class InitializeCheckoutRequest(
    private val viewModel: TravelCheckoutViewModel,
    private val params: TravelCheckoutIntent.InitalizeCheckoutParamerters
) {
    suspend operator fun invoke() = when (
        val result = viewModel.getFareDetailsUseCase.invoke(
            params.tripId,
            params.pickUpStationId,
            params.dropOffStationId,
            null,
            null,
            1,
            null
        )
    ) {
        is RequestResult.Success -> TripFareResult.Success(ServiceLocator.routeLocationsMapper.toApi(result.data))
        is RequestResult.Error -> throw result.exception
    }
}
