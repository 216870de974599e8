package travel.booking.mapper

import app.booking.items.BookingTravelTripItem
import app.mapper3.ItemMapper
import app.mapper.ServiceLocator
import io.galvito.remote.api.models.responses.travel.booking.BookingTravelTripResponse

class TravelTripMapper : ItemMapper<BookingTravelTripItem, BookingTravelTripResponse> {
    override fun mapFromItem(model: BookingTravelTripItem): BookingTravelTripResponse {
        throw UnsupportedOperationException()
    }

    fun mapToUiModel(model: BookingTravelTripResponse): BookingTravelTripItem {
        val mapper = ServiceLocator
        return BookingTravelTripItem(
            model.id,
            mapper.priceMapper.mapToUiModel(model.price),
            model.aggregator.name,
            mapper.carrierMapper.mapToUiModel(model.carrier),
            mapper.destinationMapper.mapToUiModel(model.pickupDestination),
            mapper.destinationMapper.mapToUiModel(model.dropOffDestination)
        )
    }
}
