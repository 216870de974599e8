/*
 * Converts a saved place both ways between the UI model and the remote item. The id, coordinates,
 * alias and address are copied, and the tag is converted through savedPlaceTypeMapper from
 * ServiceLocator.
 */
package app.mapper4

import app.model2.SavedPlaceItem
import app.ui.model.SavedPlaceUiModel
import app.ui.model.UiModel

class SavedPlaceMapper : Mapper<SavedPlaceUiModel, SavedPlaceItem> {

    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as SavedPlaceUiModel)
    }

    fun toRemote(model: SavedPlaceUiModel): SavedPlaceItem {
        return SavedPlaceItem(
            model.id,
            model.lat,
            model.lng,
            model.alias,
            model.address,
            ServiceLocator.savedPlaceTypeMapper().toRemote(model.tag)
        )
    }

    fun toDomain(model: SavedPlaceItem): SavedPlaceUiModel {
        return SavedPlaceUiModel(
            model.id,
            model.lat,
            model.lng,
            model.alias,
            model.address,
            ServiceLocator.savedPlaceTypeMapper().toDomain(model.tag)
        )
    }
}
