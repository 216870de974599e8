/*
 * Turns a saved place into an autocomplete suggestion. The place's tag chooses both the title and
 * the suggestion tag, the address becomes the subtitle, and latitude and longitude become the
 * location, with the suggestion type fixed to coordinates.
 */
package app.mapper4

import app.model2.SavedPlaceItem
import app.place.AutoCompleteUiModel
import app.ui.model.LocationUiModel
import app.ui.model.UiModel

class PlaceTypeMapper : Mapper<UiModel, Any> {
    override fun convert(model: UiModel): Any = toDomain(model as AutoCompleteUiModel)

    fun toDomain(model: AutoCompleteUiModel): SavedPlaceItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: SavedPlaceItem): AutoCompleteUiModel {
        // HOME and WORK get a fixed blank title, while LOCATION uses the alias, or the address
        // when the alias is null.
        val suggestionTitle = when (model.tag) {
            SavedPlaceItem.SavedPlaceTag.HOME         -> ""
            SavedPlaceItem.SavedPlaceTag.WORK         -> ""
            SavedPlaceItem.SavedPlaceTag.LOCATION     -> model.alias ?: model.address
        }
        // Both when expressions must cover every tag, so adding a tag means adding a branch here
        // and in the title mapping above.
        val suggestionTag: AutoCompleteUiModel.SuggestionTag = when (model.tag) {
            SavedPlaceItem.SavedPlaceTag.HOME         -> AutoCompleteUiModel.SuggestionTag.Home
            SavedPlaceItem.SavedPlaceTag.WORK         -> AutoCompleteUiModel.SuggestionTag.Work
            SavedPlaceItem.SavedPlaceTag.LOCATION     -> AutoCompleteUiModel.SuggestionTag.Saved
        }
        return AutoCompleteUiModel(
            id = model.id,
            title = suggestionTitle,
            subtitle = model.address,
            type = AutoCompleteUiModel.SuggestionType.COORDINATES,
            location = LocationUiModel(
                model.lat,
                model.lng
            ),
            tag = suggestionTag
        )
    }
}
