/*
 * Search-result state, kept separate from the full city list, typed as a ViewState over
 * SupportedCityUiModel lists and starting IDLE.
 */
package app.ixmera

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.model.SupportedCityUiModel

data class SearchCitiesViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<SupportedCityUiModel>? = null,
    override val errorMessage: String? = null
) : ViewState<List<SupportedCityUiModel>>(status, payload, errorMessage)
