package app.mapper4

import app.model2.HomeSmartSuggestionItem
import app.ui.model.HomeSmartSuggestionUiModel

@Suppress("UNREACHABLE_CODE")
class RecentSearchTypeMapper : Mapper<HomeSmartSuggestionItem.SmartSuggestionType, HomeSmartSuggestionUiModel.SmartSuggestionType> {
    /**
     * One-to-one mapping by name; with no else branch, a new suggestion type on the DTO side must
     * be added here before this compiles.
     */
    fun toModel(dtoItem: HomeSmartSuggestionItem.SmartSuggestionType): HomeSmartSuggestionUiModel.SmartSuggestionType {
        return when (dtoItem) {
            HomeSmartSuggestionItem.SmartSuggestionType.RECENT_SEARCH -> HomeSmartSuggestionUiModel.SmartSuggestionType.RECENT_SEARCH
            HomeSmartSuggestionItem.SmartSuggestionType.SAVED_PLACE -> HomeSmartSuggestionUiModel.SmartSuggestionType.SAVED_PLACE
            HomeSmartSuggestionItem.SmartSuggestionType.ADD_SAVED_PLACE -> HomeSmartSuggestionUiModel.SmartSuggestionType.ADD_SAVED_PLACE
        }
    }

    /**
     * Always throws; suggestion types are only read from DTOs.
     */
    fun toDto(model: HomeSmartSuggestionUiModel.SmartSuggestionType): HomeSmartSuggestionItem.SmartSuggestionType {
        throw UnsupportedOperationException()
    }
}
