/*
 * Maps the corporate feature set between cache and domain forms. It holds only the shift
 * reservation flag, and both directions hand that flag to the per-user feature cache mapper.
 */
package app.mapper3

import app.model2.CorporateFeatures
import io.galvito.cache.models.CorporateFeaturesCache

internal class CorporateFeaturesCacheMapper : ItemMapper<CorporateFeatures, CorporateFeaturesCache> {
    fun toDomain(model: CorporateFeaturesCache): CorporateFeatures {
        return CorporateFeatures(
            shiftReservation = MapperLocator.getBasicUserFeatureCacheMapper().toDomain(model.shiftReservation)
        )
    }

    override fun mapFromItem(model: CorporateFeatures): CorporateFeaturesCache {
        return CorporateFeaturesCache(
            shiftReservation = MapperLocator.getBasicUserFeatureCacheMapper().mapFromItem(model.shiftReservation)
        )
    }
}
