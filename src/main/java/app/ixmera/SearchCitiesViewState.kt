package app.ixmera

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class SearchCitiesViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<CityModel>? = null,
    override val errorMessage: String? = null
) : ViewState<List<CityModel>>(status, payload, errorMessage)
