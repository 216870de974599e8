package app.mapper4

import app.model2.SearchSuggestionItem
import app.place.SearchSuggestionThemeUiModel

/**
 * Maps a suggestion theme; each colour is optional and mapped on its own.
 */
class LocationMapper : Mapper<SearchSuggestionThemeUiModel, SearchSuggestionItem.Theme> {
  fun toModel(input: SearchSuggestionItem.Theme) = SearchSuggestionThemeUiModel(
      backgroundColor = input.backgroundColor?.let { ApiMapper.themeColorMapper.toModel(it) },
      textColor = input.textColor?.let { ApiMapper.themeColorMapper.toModel(it) },
      borderColor = input.borderColor?.let { ApiMapper.themeColorMapper.toModel(it) },
      icon = input.icon,
  )

  fun toDomain(model: SearchSuggestionThemeUiModel): SearchSuggestionItem.Theme {
    // Only domain-to-UI mapping is supported; this always throws.
    throw UnsupportedOperationException()
  }
}
