/*
 * Holds place search results, default places and the query the search started from. The payload
 * starts as an empty payload object rather than null.
 */
package app.place.state2

import app.place.AutoCompleteUiModel
import app.state.ViewState

data class SearchListPlaceViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: SearchListPlacePayload? = SearchListPlacePayload(),
    override val errorMessage: String? = null
) : ViewState<SearchListPlaceViewState.SearchListPlacePayload>(status, payload, errorMessage) {

    /**
     * Search results stay null until set, so "not searched" differs from an empty result list.
     * Default places are never null.
     */
    data class SearchListPlacePayload(
        val initialQuery: String? = null,
        val searchListPlace: List<AutoCompleteUiModel>? = null,
        val defaultPlaces: List<AutoCompleteUiModel> = emptyList(),
    )
}
