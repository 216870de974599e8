/*
 * Builds the UI home smart suggestion from a domain one. The suggestion source decides how the
 * data payload is converted, and then the filtration criteria and the source are mapped alongside
 * that payload.
 */
package app.mapper4

import app.model2.HomeSmartSuggestionItem
import app.ui.model.HomeSmartSuggestionUiModel
import app.ui.model.UiModel

class SearchItemMapper : Mapper<UiModel, Any> {
    override fun convert(model: UiModel) = toDomain(model as HomeSmartSuggestionUiModel)

    fun toDomain(model: HomeSmartSuggestionUiModel): HomeSmartSuggestionItem {
        throw UnsupportedOperationException()
    }

    fun toApi(item: HomeSmartSuggestionItem): HomeSmartSuggestionUiModel {
        // Each source expects a matching payload subtype. For example, a SAVED_PLACE item whose
        // data is not SavedPlaceSuggestionData throws ClassCastException.
        val suggestionData = when (item.suggestionSource) {
            // With no else branch, a new suggestion source stops compilation until it gets its own
            // branch.
            HomeSmartSuggestionItem.SuggestionSource.SAVED_PLACE ->
                ServiceLocator.savedPlaceSuggestionMapper().toDomain(item.suggestionData as HomeSmartSuggestionItem.SuggestionData.SavedPlaceSuggestionData)

            HomeSmartSuggestionItem.SuggestionSource.RECENT_SEARCH ->
                ServiceLocator.recentSearchSuggestionMapper().toApi(item.suggestionData as HomeSmartSuggestionItem.SuggestionData.RecentSearchSuggestionData)

            // For this source only the tag is carried over, wrapped in a new UI
            // AlmeTiaSuggestionData.
            HomeSmartSuggestionItem.SuggestionSource.ADD_SAVED_PLACE -> {
                val tag = (item.suggestionData as HomeSmartSuggestionItem.SuggestionData.AlmeTiaSuggestionData).tag
                HomeSmartSuggestionUiModel.SuggestionData.AlmeTiaSuggestionData(
                    tag = ServiceLocator.savedPlaceTagMapper().toDomain(tag)
                )
            }
        }
        return HomeSmartSuggestionUiModel(
            suggestionFiltrationCriteria = ServiceLocator.suggestionFiltrationCriteriaMapper().toModel(item.suggestionFiltrationCriteria),
            suggestionSource = ServiceLocator.recentSearchTypeMapper.toModel(item.suggestionSource),
            suggestionData = suggestionData
        )
    }
}
