/*
 * Converts commute data for a nearby-stations radius both ways between UI and API models; convert
 * casts a UiModel to the UI commute data and returns the API item.
 */
package app.mapper4

import app.model2.NearbyStationsItem
import app.ui.model.NearbyStationsUiModel
import app.ui.model.UiModel

class SlotMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as NearbyStationsUiModel.AvailableRadiusUiModel.CommuteDataUiModel)
    }

    fun toRemote(model: NearbyStationsUiModel.AvailableRadiusUiModel.CommuteDataUiModel): NearbyStationsItem.AvailableRadiusItem.CommuteDataItem {
        return NearbyStationsItem.AvailableRadiusItem.CommuteDataItem(
            mode = ApiMapper.travelModeMapper().toDto(model.mode),
            duration = model.duration
        )
    }

    fun toDomain(model: NearbyStationsItem.AvailableRadiusItem.CommuteDataItem): NearbyStationsUiModel.AvailableRadiusUiModel.CommuteDataUiModel {
        return NearbyStationsUiModel.AvailableRadiusUiModel.CommuteDataUiModel(
            mode = ApiMapper.travelModeMapper().toModel(model.mode),
            duration = model.duration
        )
    }
}
