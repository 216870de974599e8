/*
 * Converts a remote saved-place suggestion into its UI model, copying the id, coordinates, address
 * and alias and turning the tag into the UI tag. toRemote, and so convert, throw
 * UnsupportedOperationException.
 */
package app.mapper4

import app.model2.HomeSmartSuggestionItem
import app.ui.model.HomeSmartSuggestionUiModel
import app.ui.model.UiModel

class PlaceMapper2 : Mapper<HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceSuggestionData, HomeSmartSuggestionItem.SuggestionData.SavedPlaceSuggestionData> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceSuggestionData)
    }

    fun toRemote(model: HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceSuggestionData): HomeSmartSuggestionItem.SuggestionData.SavedPlaceSuggestionData {
        throw UnsupportedOperationException()
    }

    /**
     * Fields are passed by name, so lat, lng, address and alias keep their roles even if the
     * constructor's parameter order changes.
     */
    fun toDomain(model: HomeSmartSuggestionItem.SuggestionData.SavedPlaceSuggestionData) =
        HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceSuggestionData(
            id = model.id,
            lat = model.lat,
            lng = model.lng,
            address = model.address,
            alias = model.alias,
            tag = ServiceLocator.addressTypeMapper().toDomain(model.tag)
        )
}
