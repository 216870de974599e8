package app.ixmera

import app.state.ViewState.ViewStatus

/**
 * Replaces any earlier search results and clears the error.
 */
fun SearchCitiesViewState.toSuccess(payload: List<CityModel>) = copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
