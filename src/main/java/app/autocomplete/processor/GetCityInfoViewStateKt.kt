/*
 * Gives the city-info lookup its loading, success and failure transitions, each returning a
 * changed copy so the original state stays as it was.
 */
package app.autocomplete.processor

import app.autocomplete.processor.AutoCompleteViewState.GetCityInfoViewState
import app.place.AutoCompleteUiModel
import app.state.ViewState

/**
 * Leaves the previous payload in place.
 */
internal fun GetCityInfoViewState.withLoading(): GetCityInfoViewState {
    return this.copy(
        status = ViewState.ViewStatus.LOADING,
        errorMessage = null
    )
}

internal infix fun GetCityInfoViewState.withSuccess(payload: AutoCompleteUiModel): GetCityInfoViewState {
    return this.copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
}

/**
 * Keeps the last payload, and a null error still gives FAILURE status.
 */
internal infix fun GetCityInfoViewState.withFailure(error: String?): GetCityInfoViewState {
    return this.copy(
        status = ViewState.ViewStatus.FAILURE,
        errorMessage = error
    )
}
