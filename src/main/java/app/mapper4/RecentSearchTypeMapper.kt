/*
 * Maps where a home suggestion came from (recent search, saved place or add saved place) to the UI
 * constant of the same name. toDto throws for any input.
 */
package app.mapper4

import app.model2.HomeSmartSuggestionItem
import app.ui.model.HomeSmartSuggestionUiModel

@Suppress("UNREACHABLE_CODE")
class RecentSearchTypeMapper : Mapper<HomeSmartSuggestionItem.SuggestionSource, HomeSmartSuggestionUiModel.SuggestionSource> {
    fun toModel(dtoItem: HomeSmartSuggestionItem.SuggestionSource): HomeSmartSuggestionUiModel.SuggestionSource {
        // As an expression with no else branch, this when must name every data source, so a new
        // source will not compile until it is mapped here.
        return when (dtoItem) {
            HomeSmartSuggestionItem.SuggestionSource.RECENT_SEARCH -> HomeSmartSuggestionUiModel.SuggestionSource.RECENT_SEARCH
            HomeSmartSuggestionItem.SuggestionSource.SAVED_PLACE -> HomeSmartSuggestionUiModel.SuggestionSource.SAVED_PLACE
            HomeSmartSuggestionItem.SuggestionSource.ADD_SAVED_PLACE -> HomeSmartSuggestionUiModel.SuggestionSource.ADD_SAVED_PLACE
        }
    }

    fun toDto(model: HomeSmartSuggestionUiModel.SuggestionSource): HomeSmartSuggestionItem.SuggestionSource {
        throw UnsupportedOperationException()
    }
}
