package app.mapper4

import app.model2.MinoVioConfigurationItem
import app.ui.model.MinoVioConfiguration

/**
 * Arguments are positional, so their order must match the MinoVioConfiguration constructor: bus
 * types, first available date, pickup, then dropoff.
 */
class CartMapper2 : Mapper<MinoVioConfiguration, MinoVioConfigurationItem> {
    override fun toModel(model: MinoVioConfigurationItem): MinoVioConfiguration {
        return MinoVioConfiguration(
            model.busTypes.map {
                // An empty busTypes list yields an empty list.
                ServiceLocator.busTypeMapper().toModel(it)
            },
            ServiceLocator.dateTimeMapper().toModel(model.firstAvailableDate),
            ServiceLocator.periodMapper().toModel(model.pickupCoordinates),
            ServiceLocator.periodMapper().toModel(model.dropoffCoordinates),
        )
    }

    /**
     * Reverse mapping is not supported and always throws.
     */
    override fun toDto(model: MinoVioConfiguration): MinoVioConfigurationItem {
        throw UnsupportedOperationException()
    }
}
