/*
 * Converts a whole trip between its entity and remote forms by handing the nested parts to other
 * mappers. The station goes to DropOffStationUiMapper and the ride goes to RideUiMapper, which in
 * turn maps the bus, captain and category. Both timestamps go to the date-time mapper from
 * ServiceLocator. The id and type are copied unchanged.
 */
package io.galvito.remote.api.models.responses.evlator.ui.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import io.galvito.remote.api.models.responses.evlator.entity.model.EvlatorTripResponseEntity
import io.galvito.remote.api.models.responses.evlator.remote.EvlatorTripResponseRemote

class EvlatorTripResponseUiMapper:ItemMapper<EvlatorTripResponseEntity, EvlatorTripResponseRemote> {
    /**
     * Lazy, so each nested mapper is built on first use and then reused by this instance.
     */
    val dropoffstationUiMapper: DropOffStationUiMapper by lazy { DropOffStationUiMapper() }
    val rideUiMapper: RideUiMapper by lazy { RideUiMapper() }

    override fun mapFromItem(model:EvlatorTripResponseEntity ):EvlatorTripResponseRemote{
        // ServiceLocator.instance is looked up for each timestamp, so it must be ready before any
        // mapping call. Here toRemote is used, the opposite of toModel in mapToItem.
        return EvlatorTripResponseRemote(dropoffstationUiMapper.mapFromItem(model.dropOffStation),
        ServiceLocator.instance.dateTimeMapper().toRemote(model.dropOffTime),
            model.id,
            ServiceLocator.instance.dateTimeMapper().toRemote(model.pickUpTime),
            rideUiMapper.mapFromItem(model.ride),
            model.type)
    }

    override fun mapToItem(model: EvlatorTripResponseRemote):EvlatorTripResponseEntity{
        return EvlatorTripResponseEntity(
            dropoffstationUiMapper.mapToItem(model.dropOffStation),
            ServiceLocator.instance.dateTimeMapper().toModel(model.dropOffTime),
            model.id,
            ServiceLocator.instance.dateTimeMapper().toModel(model.pickUpTime),
            rideUiMapper.mapToItem(model.ride),
            model.type)
    }

}
