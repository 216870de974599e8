package app.mapper4

import app.model2.HomeSmartSuggestionItem.SuggestionData.RecentSearchSuggestionData.RecentSearchTheme
import app.ui.model.HomeSmartSuggestionUiModel.SuggestionData.RecentSearchSuggestionData.SuggestionTheme
import app.ui.model.UiModel

class PlaceSuggestionMapper : Mapper<UiModel, Any> {

    /**
     * This body returns Unit, so the mapped value is not passed back to the caller.
     */
    override fun convert(model: UiModel) {
        toDomain(model as SuggestionTheme)
    }

    fun toDomain(model: SuggestionTheme): RecentSearchTheme {
        throw UnsupportedOperationException()
    }

}
