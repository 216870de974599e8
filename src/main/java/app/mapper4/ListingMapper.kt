/*
 * Wraps a trip search response for the UI, keeping the session id and passing the result to the
 * shared search result mapper; converting back throws.
 */
package app.mapper4

import app.model2.SearchTripsResponse
import app.ui.model.SearchTripsResponseUiModel

class ListingMapper : Mapper<SearchTripsResponseUiModel, SearchTripsResponse> {
  fun toModel(input: SearchTripsResponse) = SearchTripsResponseUiModel(
      searchSessionId = input.searchSessionId,
      result = ApiMapper.searchResultMapper.toModel(input.result),
  )

  fun toDomain(model: SearchTripsResponseUiModel): SearchTripsResponse {
    throw UnsupportedOperationException()
  }
}
