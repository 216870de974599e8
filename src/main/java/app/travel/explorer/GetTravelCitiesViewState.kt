/*
 * Carries the travel cities screen state: a status plus, on success, the mapped city list and the
 * user's own city name, or an error message.
 */
package app.travel.explorer

import app.state.ViewState
import app.state.ViewState.ViewStatus
import travel.explorer.TravelExplorerCityUiModel

data class GetTravelCitiesViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: Payload? = null,
        override val errorMessage: String? = null
) : ViewState<GetTravelCitiesViewState.Payload>(status, payload, errorMessage) {

    data class Payload(
            val cities: List<TravelExplorerCityUiModel>,
            val userCityName: String
    )

}
