/*
 * Holds the trip-search screen state: the latest search result plus three separate sub-states, one
 * for loading the first page, one for loading more pages and one for requesting a trip. Each
 * sub-state is kept as a property and also passed to the BaseViewState constructor. Every
 * sub-state defaults to IDLE with no payload and no error. Because these are data classes, one
 * sub-state can be replaced through copy while the others stay as they are.
 */
package app.travel.search

import app.seating.TravelSearchTripsResponseUiModel
import app.state.ViewState
import app.state.base.BaseViewState

data class TravelSearchTripsViewState(
    val latestTravelSearchResult: TravelSearchTripsResponseUiModel? = null,
    val getTravelTripsFirstPageViewState: GetTravelTripsFirstPageViewState = GetTravelTripsFirstPageViewState(),
    val paginateTravelTripsViewState: PaginateTravelTripsViewState = PaginateTravelTripsViewState(),
    val requestTripViewState: RequestTripViewState = RequestTripViewState(),
): BaseViewState(
    getTravelTripsFirstPageViewState,
    paginateTravelTripsViewState,
    requestTripViewState,
) {

    /**
     * Payload shared by both trip-loading states: either the mapped response or a failure whose
     * error code may be null when no code is available.
     */
    sealed class TripsResult{
        data class Success(val response: TravelSearchTripsResponseUiModel) : TripsResult()
        data class Failure(val errorCode: Int?) : TripsResult()
    }

    data class GetTravelTripsFirstPageViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: TripsResult? = null,
        override val errorMessage: String? = null,
    ): ViewState<TripsResult?>(
        status = status,
        payload = payload,
        errorMessage = errorMessage,
    )

    data class PaginateTravelTripsViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: TripsResult? = null,
        override val errorMessage: String? = null,
    ): ViewState<TripsResult?>(
        status = status,
        payload = payload,
        errorMessage = errorMessage,
    )

    /**
     * Only status and errorMessage carry information here, since the payload can only be Unit or
     * null.
     */
    data class RequestTripViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: Unit? = null,
        override val errorMessage: String? = null,
    ): ViewState<Unit?>(
        status = status,
        payload = payload,
        errorMessage = errorMessage,
    )
}
