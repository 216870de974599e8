/*
 * Converts CorporateFeatures to and from CorporateFeaturesRemote, whose one field,
 * shiftReservation, goes through basicUserFeatureMapper from ServiceLocator; mapFromItem uses the
 * toRemote direction.
 */
package app.mapper3

import app.model2.CorporateFeatures
import app.model2.SelectableItem
import io.galvito.remote.api.models.CorporateFeaturesRemote

class CorporateFeaturesMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: CorporateFeatures) : CorporateFeaturesRemote {
        return ServiceLocator.instance.run {
            // Because run is inline, this return exits toRemote directly with the built object.
            return CorporateFeaturesRemote(basicUserFeatureMapper().mapFromItem(model.shiftReservation))
        }
    }

    fun toDomain(model: CorporateFeaturesRemote) : CorporateFeatures {
        return ServiceLocator.instance.run {
            return CorporateFeatures(basicUserFeatureMapper().toDomain(model.shiftReservation))
        }
    }

    override fun mapFromItem(item: SelectableItem) : Any {
        return toRemote(item as CorporateFeatures)
    }
}
