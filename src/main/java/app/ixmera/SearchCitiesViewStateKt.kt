/*
 * Replaces the search results with the given list, sets SUCCESS and clears any error.
 */
package app.ixmera

import app.state.ViewState.ViewStatus
import app.model.SupportedCityUiModel

fun SearchCitiesViewState.toSuccess(payload: List<SupportedCityUiModel>) = copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
