/*
 * Screen state for the supported-city list, as a ViewState over SupportedCityUiModel lists that
 * starts IDLE with no payload and no error.
 */
package app.ixmera

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.model.SupportedCityUiModel

data class CitiesViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<SupportedCityUiModel>? = null,
    override val errorMessage: String? = null
) : ViewState<List<SupportedCityUiModel>>(status, payload, errorMessage)
