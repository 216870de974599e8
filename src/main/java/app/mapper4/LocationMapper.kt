package app.mapper4

import app.model2.SearchSmartSuggestionItem
import app.place.SearchSuggestionThemeUiModel

class LocationMapper : Mapper<SearchSuggestionThemeUiModel, SearchSmartSuggestionItem.SearchSuggestionTheme> {
  /**
   * Each color is optional on its own: a missing background, title or description color stays
   * null, so the UI model can hold any mix of set and unset colors.
   */
  fun toModel(input: SearchSmartSuggestionItem.SearchSuggestionTheme) = SearchSuggestionThemeUiModel(
      backgroundColor = input.backgroundColor?.let { ApiMapper.themeColorMapper.toDomain(it) },
      titleColor = input.titleColor?.let { ApiMapper.themeColorMapper.toDomain(it) },
      descriptionColor = input.descriptionColor?.let { ApiMapper.themeColorMapper.toDomain(it) },
      iconUrl = input.iconUrl,
  )

  fun toDomain(model: SearchSuggestionThemeUiModel): SearchSmartSuggestionItem.SearchSuggestionTheme {
    throw UnsupportedOperationException()
  }
}
