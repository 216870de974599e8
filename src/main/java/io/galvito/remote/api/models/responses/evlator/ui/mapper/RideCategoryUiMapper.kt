/*
 * Copies a ride's category, ride type and service type between RideCategoryEntity and
 * RideCategoryRemote, unchanged in both directions. RideUiMapper calls it for each ride.
 */
package io.galvito.remote.api.models.responses.evlator.ui.mapper

import app.mapper3.ItemMapper
import io.galvito.remote.api.models.responses.evlator.entity.model.RideCategoryEntity
import io.galvito.remote.api.models.responses.evlator.remote.RideCategoryRemote

class RideCategoryUiMapper:ItemMapper<RideCategoryEntity, RideCategoryRemote> {
    override fun mapFromItem(model: RideCategoryEntity): RideCategoryRemote {
        // The order matters because both constructors are called positionally.
        return RideCategoryRemote(model.category,model.rideType,model.serviceType)
    }

    override fun mapToItem(model: RideCategoryRemote): RideCategoryEntity {
        return RideCategoryEntity(model.category,model.rideType,model.serviceType)
    }
}
