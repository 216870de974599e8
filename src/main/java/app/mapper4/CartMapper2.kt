package app.mapper4

import app.model2.MinoVioConfigurationItem
import app.ui.model.MinoVioConfiguration

/**
 * Arguments are positional, so their order must match the MinoVioConfiguration constructor: bus
 * types, first available date, pickup, then dropoff.
 */
class CartMapper2 : Mapper<MinoVioConfiguration, MinoVioConfigurationItem> {
    fun toModel(model: MinoVioConfigurationItem): MinoVioConfiguration {
        return MinoVioConfiguration(
            model.busTypes.map {
                // An empty busTypes list yields an empty list.
                ServiceLocator.busTypeMapper().toModel(it)
            },
            ServiceLocator.dateTimeMapper().toModel(model.firstAvailableDate),
            ServiceLocator.locationMapper().toModel(model.pickupCoordinates),
            ServiceLocator.locationMapper().toModel(model.dropoffCoordinates),
        )
    }

    /**
     * Reverse mapping is not supported and always throws.
     */
    fun toDto(model: MinoVioConfiguration): MinoVioConfigurationItem {
        throw UnsupportedOperationException()
    }
}
