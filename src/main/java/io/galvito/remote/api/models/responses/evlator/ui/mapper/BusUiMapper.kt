/*
 * Copies bus fields one to one between BusEntity and BusRemote, in both directions, with no
 * conversion.
 */
package io.galvito.remote.api.models.responses.evlator.ui.mapper

import app.mapper3.ItemMapper
import io.galvito.remote.api.models.responses.evlator.entity.model.BusEntity
import io.galvito.remote.api.models.responses.evlator.remote.BusRemote

class BusUiMapper():ItemMapper<BusEntity, BusRemote>{
    override fun mapFromItem(busEntity: BusEntity): BusRemote {
        // The arguments are positional, so their order must follow each constructor's parameter
        // order; if two neighbouring fields share a type, swapping them would still compile.
        return BusRemote(busEntity.id,busEntity.make,busEntity.model,busEntity.photo,busEntity.plates)
    }
    override fun mapToItem(busRemote: BusRemote): BusEntity {
        return BusEntity(busRemote.id,busRemote.make,busRemote.model,busRemote.photo,busRemote.plates)
    }

}
