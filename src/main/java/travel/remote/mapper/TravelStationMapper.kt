/*
 * Converts a remote travel station into a domain station; mapFromItem throws
 * UnsupportedOperationException.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.travel.model2.TravelStationItem
import io.galvito.remote.api.models.travel.TravelStationRemote

class TravelStationMapper :ItemMapper<TravelStationItem, TravelStationRemote>{
    override fun mapFromItem(model: TravelStationItem): TravelStationRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TravelStationRemote): TravelStationItem {
        // Id and name are copied, location goes through the location mapper, and the remote
        // approach field becomes travelData through the travel data mapper, both taken from
        // ServiceLocator.
        return TravelStationItem(
            id = model.id,
            name = model.name,
            location = ServiceLocator.locationMapper().toLocationModel(model.location),
            travelData = ServiceLocator.travelDataMapper().toDomain(
                model.approach
            )
        )
    }

}
