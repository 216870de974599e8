/*
 * Builds new CityConfigurationsViewState values by copying the current state and changing only the
 * status, the payload and the error message.
 */
package app.settings

import app.state.ViewState
import app.ui.model.CityConfigurationsUiModel

/**
 * Extension functions to make creating new states easier.
 */
fun CityConfigurationsViewState.toSuccess(payload: CityConfigurationsUiModel): CityConfigurationsViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * The current payload is kept, so any data loaded earlier survives the failure beside the new
 * error message.
 */
fun CityConfigurationsViewState.toFailure(errorMessage: String?): CityConfigurationsViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)
