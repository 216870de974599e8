/*
 * Converts captain data between CaptainEntity and CaptainRemote field by field, in both
 * directions. RideUiMapper uses it for the captain of each ride.
 */
package io.galvito.remote.api.models.responses.evlator.ui.mapper

import app.mapper3.ItemMapper
import io.galvito.remote.api.models.responses.evlator.entity.model.CaptainEntity
import io.galvito.remote.api.models.responses.evlator.remote.CaptainRemote

class CaptainUiMapper:ItemMapper<CaptainEntity, CaptainRemote> {
    override fun mapFromItem(model: CaptainEntity): CaptainRemote {
        // All five fields are passed positionally, so their order must follow each constructor's
        // parameter order.
        return CaptainRemote(model.id,model.name,model.phone,model.phoneRegionCode,model.photo)
    }
    override fun mapToItem(model: CaptainRemote): CaptainEntity {
        return CaptainEntity(model.id,model.name,model.phone,model.phoneRegionCode,model.photo)
    }
}
