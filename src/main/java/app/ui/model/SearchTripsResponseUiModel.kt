/*
 * Pairs a search session id with a SearchResultUiModel of Trip items.
 */
package app.ui.model

data class SearchTripsResponseUiModel(
    val searchSessionId: String,
    val result: SearchResultUiModel<Trip>
) : UiModel
