/*
 * Maps a ride between its entity and remote forms using three nested mappers, for the bus, the
 * captain and the category. The ride date is converted through the ServiceLocator date-time
 * mapper. The id, status and type pass through unchanged.
 */
package io.galvito.remote.api.models.responses.evlator.ui.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import io.galvito.remote.api.models.responses.evlator.entity.model.RideEntity
import io.galvito.remote.api.models.responses.evlator.remote.RideRemote

class RideUiMapper():ItemMapper<RideEntity, RideRemote>{
    /**
     * Each nested mapper is created lazily on first use and kept private to this instance.
     */
    private val busUiMapper: BusUiMapper by lazy { BusUiMapper() }
    private val captainUiMapper: CaptainUiMapper by lazy { CaptainUiMapper() }
    private val ridecategoryUiMapper: RideCategoryUiMapper by lazy { RideCategoryUiMapper() }

    /**
     * The arguments follow RideRemote's constructor order: bus, captain, date, id, category,
     * status, type.
     */
    override fun mapFromItem(model: RideEntity):RideRemote{
        return RideRemote(busUiMapper.mapFromItem(model.bus),captainUiMapper.mapFromItem(model.captain),
            ServiceLocator.instance.dateTimeMapper().toRemote(model.date),model.id,
            ridecategoryUiMapper.mapFromItem(model.rideCategory),model.status,model.type)
    }

    /**
     * This mirrors the same order for RideEntity, so a change to either class needs both methods
     * updated.
     */
    override fun mapToItem(model: RideRemote):RideEntity{
        return RideEntity(busUiMapper.mapToItem(model.bus),
            captainUiMapper.mapToItem(model.captain),
            ServiceLocator.instance.dateTimeMapper().toModel(model.date),model.id,
            ridecategoryUiMapper.mapToItem(model.rideCategory),model.status,model.type)

    }
}
