package app.mapper4

import app.model2.RideUpdateItem.ETAUpdateItem.StationDataItem
import app.ui.model.EtaUpdate.StationData
import app.ui.model.UiModel

class WalletEntryMapper: Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        // Throws ClassCastException if the UiModel is not a StationData.
        return toDomain(model as StationData)
    }

    fun toDomain(model: StationData): StationDataItem {
        val coordinatesMapper = ServiceLocator.apiMapper.locationMapper
        val tripPunctualityMapper = ServiceLocator.apiMapper.tripPunctualityMapper
        val dateTimeMapper = ServiceLocator.apiMapper.dateTimeMapper

        return StationDataItem(
            id = model.id,
            name =  model.name,
            arrivalDate = dateTimeMapper.toData(model.arrivalDate),
            duration = model.duration,
            location = coordinatesMapper.toDomain(model.location),
            scheduleStatus = tripPunctualityMapper.toRemote(model.scheduleStatus),
            arrivalLatency = model.arrivalLatency
        )
    }

    fun toModel(model: StationDataItem): StationData {
        val coordinatesMapper = ServiceLocator.apiMapper.locationMapper
        val tripPunctualityMapper = ServiceLocator.apiMapper.tripPunctualityMapper
        val dateTimeMapper = ServiceLocator.apiMapper.dateTimeMapper

        return StationData(
            id = model.id,
            name =  model.name,
            arrivalDate = dateTimeMapper.toModel(model.arrivalDate),
            duration = model.duration,
            location = coordinatesMapper.toModel(model.location),
            scheduleStatus = tripPunctualityMapper.toDomain(model.scheduleStatus),
            arrivalLatency = model.arrivalLatency
        )
    }
}
