/*
 * Converts ETA ride updates between the app model and the remote trip-update form, in both
 * directions. Nested values go to mappers taken from the ServiceLocator singleton: the location
 * mapper for the captain's position and the station-data mapper for the next station and for each
 * upcoming station, keeping list order. rideId and updatedAt are copied as they are, and
 * mapFromItem casts to ETAUpdateItem before calling toRemote.
 */
package app.mapper3

import app.model2.RideUpdateItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.TripUpdateRemote

class EtaUpdateMapper : ItemMapper<SelectableItem, Any> {
        fun toRemote(model: RideUpdateItem.ETAUpdateItem): TripUpdateRemote.ETAUpdateRemote {
            // The arguments are positional, so their order must match the ETAUpdateRemote
            // constructor: ride id, update time, captain location, upcoming stations, next
            // station.
            return TripUpdateRemote.ETAUpdateRemote(
                model.rideId,
                model.updatedAt,
                ServiceLocator.instance.getLocationMapper().toLocationRemote(model.captainLocation),
                model.upcomingStations.map {
                    ServiceLocator.instance.getStationDataMapper().toRemote(it)
                },
                ServiceLocator.instance.getStationDataMapper().toRemote(model.nextStation)
            )
        }
        fun toModel(model: TripUpdateRemote.ETAUpdateRemote): RideUpdateItem.ETAUpdateItem {
            return RideUpdateItem.ETAUpdateItem(
                model.rideId,
                model.updatedAt,
                ServiceLocator.instance.getLocationMapper().toLocationModel(model.captainLocation),
                model.upcomingStations.map {
                    ServiceLocator.instance.getStationDataMapper().toDomain(it)
                },
                ServiceLocator.instance.getStationDataMapper().toDomain(model.nextStation)
            )
        }

        override fun mapFromItem(item: SelectableItem): Any {
            val value = toRemote(item as RideUpdateItem.ETAUpdateItem)
            return value
        }
}
