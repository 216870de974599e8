package app.mapper4

import app.model2.SelectedPlaceSuggestionInfoItem
import app.place.SelectedPlaceSuggestionInfoUiModel

/**
 * Two-way mapper; both suggestion ids are copied unchanged in either direction.
 */
class RangeMapper : Mapper<SelectedPlaceSuggestionInfoUiModel, SelectedPlaceSuggestionInfoItem> {
  fun toModel(input: SelectedPlaceSuggestionInfoItem) = SelectedPlaceSuggestionInfoUiModel(
      advancedSearchSuggestionId = input.advancedSearchSuggestionId,
      searchSuggestionId = input.searchSuggestionId,
  )

  /**
   * Reverse of toModel, so a round trip keeps both ids.
   */
  fun toDomain(model: SelectedPlaceSuggestionInfoUiModel) = SelectedPlaceSuggestionInfoItem(
      advancedSearchSuggestionId = model.advancedSearchSuggestionId,
      searchSuggestionId = model.searchSuggestionId,
  )
}
