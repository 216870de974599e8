/*
 * Assembles a booking trip item from a remote trip response, delegating price, carrier and
 * destinations to ServiceLocator's mappers. Reverse mapping always throws
 * UnsupportedOperationException.
 */
package travel.booking.mapper

import app.booking.items.BookingTravelTripItem
import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import io.galvito.remote.api.models.responses.travel.booking.BookingTravelTripResponse

class TravelTripMapper : ItemMapper<BookingTravelTripItem, BookingTravelTripResponse> {
    override fun mapFromItem(model: BookingTravelTripItem): BookingTravelTripResponse {
        throw UnsupportedOperationException()
    }

    /**
     * The pickup and drop-off points share one destination mapper, and their argument order must
     * match BookingTravelTripItem. The aggregator is reduced to its name.
     */
    fun mapToUiModel(model: BookingTravelTripResponse): BookingTravelTripItem {
        val mapper = ServiceLocator
        return BookingTravelTripItem(
            model.id,
            mapper.priceMapper.toDomain(model.price),
            model.aggregator.name,
            mapper.travelCarrierMapper.mapToUiModel(model.carrier),
            mapper.destinationMapper.mapToUiModel(model.pickupDestination),
            mapper.destinationMapper.mapToUiModel(model.dropOffDestination)
        )
    }
}
