/*
 * Maps the saved-place tag HOME, WORK or LOCATION in both directions between SavedPlaceUiModel and
 * SavedPlaceItem, always to the constant of the same name. Both when expressions list every
 * constant with no else branch, so a new tag on either side fails to compile until it is paired.
 */
package app.mapper4

import app.model2.SavedPlaceItem
import app.ui.model.SavedPlaceUiModel
import app.ui.model.UiModel

class SavedPlaceTypeMapper : Mapper<SavedPlaceUiModel.SavedPlaceTag, SavedPlaceItem.SavedPlaceTag> {
    override fun convert(uiModel: UiModel): Any {
        // The cast comes first, so a UiModel of another type throws ClassCastException.
        return toRemote(uiModel as SavedPlaceUiModel.SavedPlaceTag)
    }

    fun toRemote(model: SavedPlaceUiModel.SavedPlaceTag): SavedPlaceItem.SavedPlaceTag {
        return when (model) {
            SavedPlaceUiModel.SavedPlaceTag.HOME -> SavedPlaceItem.SavedPlaceTag.HOME
            SavedPlaceUiModel.SavedPlaceTag.WORK -> SavedPlaceItem.SavedPlaceTag.WORK
            SavedPlaceUiModel.SavedPlaceTag.LOCATION -> SavedPlaceItem.SavedPlaceTag.LOCATION
        }
    }

    fun toDomain(model: SavedPlaceItem.SavedPlaceTag) =
        when (model) {
            SavedPlaceItem.SavedPlaceTag.HOME -> SavedPlaceUiModel.SavedPlaceTag.HOME
            SavedPlaceItem.SavedPlaceTag.WORK -> SavedPlaceUiModel.SavedPlaceTag.WORK
            SavedPlaceItem.SavedPlaceTag.LOCATION -> SavedPlaceUiModel.SavedPlaceTag.LOCATION
        }
}
