/*
 * Carries the ids of a chosen place suggestion, both the advanced and the plain search suggestion
 * id, between domain and UI types in both directions, copying them unchanged.
 */
package app.mapper4

import app.model2.SelectedPlaceSuggestionInfo
import app.place.SelectedPlaceSuggestionInfoUiModel

class RangeMapper : Mapper<SelectedPlaceSuggestionInfoUiModel, SelectedPlaceSuggestionInfo> {
  fun toModel(input: SelectedPlaceSuggestionInfo) = SelectedPlaceSuggestionInfoUiModel(
      advancedSearchSuggestionId = input.advancedSearchSuggestionId,
      searchSuggestionId = input.searchSuggestionId,
  )

  fun toDomain(model: SelectedPlaceSuggestionInfoUiModel) = SelectedPlaceSuggestionInfo(
      advancedSearchSuggestionId = model.advancedSearchSuggestionId,
      searchSuggestionId = model.searchSuggestionId,
  )
}
