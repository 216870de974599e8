/*
 * Converts ETA updates for a ride between data and UI forms in both directions. The ride id and
 * timestamp are copied, while the captain location and each station go through the shared location
 * and station mappers.
 */
package app.mapper4

import app.model2.RideUpdateItem.ETAUpdateItem
import app.ui.model.EtaUpdate

class ProfileMapper4 : Mapper<ETAUpdateItem, EtaUpdate> {
    fun toModel(dtoItem: ETAUpdateItem): EtaUpdate {
        return EtaUpdate(
            rideId = dtoItem.rideId,
            updatedAt = dtoItem.updatedAt,
            upcomingStations = dtoItem.upcomingStations.map { ServiceLocator.stationDataMapper().toModel(it) },
            captainLocation = ServiceLocator.locationMapper().toModel(dtoItem.captainLocation),
            nextStation = ServiceLocator.stationDataMapper().toModel(dtoItem.nextStation)
        )
    }

    fun toDto(model: EtaUpdate): ETAUpdateItem {
        return ETAUpdateItem(
            rideId = model.rideId,
            updatedAt = model.updatedAt,
            upcomingStations = model.upcomingStations.map { ServiceLocator.stationDataMapper().toDomain(it) },
            captainLocation = ServiceLocator.locationMapper().toDomain(model.captainLocation),
            nextStation = ServiceLocator.stationDataMapper().toDomain(model.nextStation)
        )
    }
}
