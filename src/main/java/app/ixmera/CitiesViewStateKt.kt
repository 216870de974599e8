/*
 * Moves a CitiesViewState between statuses by copying it: failure and loading keep the current
 * payload, while loading and success clear the error message.
 */
package app.ixmera

import app.state.ViewState.ViewStatus
import app.model.SupportedCityUiModel

fun CitiesViewState.toFailure(errorMsg: String?) = copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = errorMsg)

fun CitiesViewState.toLoading() = copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)

fun CitiesViewState.toSuccess(payload: List<SupportedCityUiModel>) = copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
