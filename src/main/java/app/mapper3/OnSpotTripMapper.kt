/*
 * Builds the OnSpotTrip domain model from an OnSpotTripRemote response, converting the date, the
 * bus capacity and each station through mappers taken from ServiceLocator. mapFromItem casts its
 * SelectableItem to OnSpotTrip and hands it to toRemote.
 */
package app.mapper3

import app.model2.OnSpotTrip
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.OnSpotTripRemote

class OnSpotTripMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: OnSpotTrip) : OnSpotTripRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: OnSpotTripRemote) : OnSpotTrip {
        return ServiceLocator.instance.run {
            OnSpotTrip(
                    id = model.id,
                    lineNumber = model.lineNumber,
                    date = dateTimeRemoteMapper().toModel(model.date),
                    busCapacity = busCapacityMapper().toModel(model.busCapacity),
                    stations = model.stations.map {
                        // Stations keep the response order because map preserves it, and an empty
                        // list yields a trip with no stations. Each arrival time uses the same
                        // dateTimeRemoteMapper as the trip date.
                        OnSpotTrip.StationData(
                                id = it.id,
                                name = it.name,
                                location = locationMapper().toLocationModel(it.location),
                                type = stationTypeMapper().toModel(it.type),
                                arrivalTime = dateTimeRemoteMapper().toModel(it.arrivalTime)
                        )
                    }
            )
        }

    }

    override fun mapFromItem(item: SelectableItem) : Any {
        return toRemote(item as OnSpotTrip)
    }
}
