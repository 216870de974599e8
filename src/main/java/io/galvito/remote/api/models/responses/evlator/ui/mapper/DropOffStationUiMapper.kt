/*
 * Maps a drop-off station, made of an id and a name, between its entity and remote forms.
 * EvlatorTripResponseUiMapper delegates to it for each trip's station.
 */
package io.galvito.remote.api.models.responses.evlator.ui.mapper

import app.mapper3.ItemMapper
import io.galvito.remote.api.models.responses.evlator.entity.model.DropOffStationEntity
import io.galvito.remote.api.models.responses.evlator.remote.DropOffStationRemote

class DropOffStationUiMapper: ItemMapper<DropOffStationEntity, DropOffStationRemote> {
    override fun mapFromItem(model: DropOffStationEntity): DropOffStationRemote {
        // Only these two fields are carried, passed positionally.
        return DropOffStationRemote(model.id,model.name)
    }
    override fun mapToItem(model: DropOffStationRemote): DropOffStationEntity {
        return DropOffStationEntity(model.id,model.name)
    }
}
