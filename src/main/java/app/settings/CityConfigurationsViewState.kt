/*
 * Holds the display state for city configurations: a status that starts at IDLE, an optional
 * CityConfigurationsUiModel payload and an optional error message.
 */
package app.settings

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.CityConfigurationsUiModel

data class CityConfigurationsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: CityConfigurationsUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<CityConfigurationsUiModel>(status, payload, errorMessage)
