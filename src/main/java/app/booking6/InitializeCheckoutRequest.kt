package app.booking6

import io.galvito.presentation.features.booking.confirm.travel.TravelCheckoutIntent
import io.galvito.remote.api.RequestResult
import mapper.ServiceLocator
import app.ui.model.TripFareResult

internal class InitializeCheckoutRequest(
    private val viewModel: TravelCheckoutViewModel,
    private val params: TravelCheckoutIntent.InitalizeCheckoutParamerters
) {
    /**
     * Any request error is rethrown rather than wrapped, so callers must catch it themselves.
     */
    suspend operator fun invoke() = when (
        val result = viewModel.getFareDetailsUseCase.invoke(
            tripId = params.tripId,
            pickupStationId = params.pickUpStationId,
            dropoffStationId = params.dropOffStationId,
            null,
            null,
            1,
            null
        )
    ) {
        is RequestResult.Success -> TripFareResult.Success(ServiceLocator.fareDetailsMapper().mapToPresentation(result.data))
        is RequestResult.Error -> throw result.exception
    }
}
