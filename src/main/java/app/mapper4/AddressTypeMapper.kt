/*
 * Translates the home smart-suggestion saved-place tag from the remote enum to the UI enum. The
 * reverse direction is not supported: toRemote throws UnsupportedOperationException, and so does
 * convert, which calls it.
 */
package app.mapper4

import app.model2.HomeSmartSuggestionItem
import app.ui.model.HomeSmartSuggestionUiModel
import app.ui.model.UiModel

class AddressTypeMapper :
    Mapper<HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag, HomeSmartSuggestionItem.SuggestionData.SavedPlaceTag> {

    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag)
    }

    fun toRemote(model: HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag): HomeSmartSuggestionItem.SuggestionData.SavedPlaceTag {
        throw UnsupportedOperationException()
    }

    /**
     * Each remote constant maps to the UI constant of the same name. The when has no else branch,
     * so a new remote constant fails to compile here until it gets a UI counterpart.
     */
    fun toDomain(model: HomeSmartSuggestionItem.SuggestionData.SavedPlaceTag) =
        when (model) {
            HomeSmartSuggestionItem.SuggestionData.SavedPlaceTag.WORK -> HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.WORK
            HomeSmartSuggestionItem.SuggestionData.SavedPlaceTag.HOME -> HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.HOME
            HomeSmartSuggestionItem.SuggestionData.SavedPlaceTag.LOCATION -> HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.LOCATION
        }
}
