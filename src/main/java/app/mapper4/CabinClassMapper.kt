/*
 * Maps the API service tier enum onto the UI service category enum, each constant to the one of
 * the same name.
 */
package app.mapper4

import app.model2.ServiceTier
import app.ui.model.ServiceCategoryType
import app.ui.model.UiModel

class CabinClassMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as ServiceCategoryType)
    }

    fun toRemote(model: ServiceCategoryType): ServiceTier {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: ServiceTier): ServiceCategoryType {
        // The when has no else branch, so a new ServiceTier constant stops compilation here until
        // it is mapped.
        return when (model) {
            ServiceTier.PREMIUM -> ServiceCategoryType.PREMIUM
            ServiceTier.ECONOMY -> ServiceCategoryType.ECONOMY
        }
    }
}
