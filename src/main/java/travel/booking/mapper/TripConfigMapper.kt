/*
 * Reduces a remote booking configuration to a TripConfig that holds the maximum bookable seat
 * count and whether the carrier supports seat selection. Reverse mapping always throws
 * UnsupportedOperationException.
 */
package travel.booking.mapper

import app.booking.items.TripConfig
import app.mapper3.ItemMapper
import io.galvito.remote.api.models.responses.travel.booking.TravelTripBookingConfigRemote

class TripConfigMapper : ItemMapper<TripConfig, TravelTripBookingConfigRemote> {
    override fun mapFromItem(model: TripConfig): TravelTripBookingConfigRemote {
        throw UnsupportedOperationException()
    }

    fun mapToUiModel(model: TravelTripBookingConfigRemote): TripConfig {
        return TripConfig(
            model.maxBookableSeatsCount,
            model.carrierConfig.isSeatsSelectionSupported
        )
    }
}
