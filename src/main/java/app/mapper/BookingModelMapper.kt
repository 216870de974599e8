/*
 * Maps a booking trip item to its UI model. Plain fields are copied, while price, carrier and both
 * destinations go through mappers fetched from ServiceLocator on each call.
 */
package app.mapper

import app.booking.items.BookingTravelTripItem
import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.travel.model.BookingTravelTripUiModel
import app.ui.model.UiModel

class BookingModelMapper : Mapper<UiModel, Any> {
    fun toDomain(model: BookingTravelTripUiModel): BookingTravelTripItem {
        throw UnsupportedOperationException()
    }

    /**
     * Pickup and drop-off share the destination data mapper, so a change there affects both ends
     * of the trip.
     */
    fun toModel(model: BookingTravelTripItem): BookingTravelTripUiModel {
        return BookingTravelTripUiModel(
            id = model.id,
            price = ServiceLocator.priceMapper().toModel(model.price),
            aggregatorName = model.aggregatorName,
            carrier = ServiceLocator.carrierMapper().toModel(model.carrier),
            pickupDestination = ServiceLocator.destinationDataMapper().toModel(model.pickupDestination),
            dropOffDestination = ServiceLocator.destinationDataMapper().toModel(model.dropOffDestination)
        )
    }

    /**
     * The cast throws ClassCastException for any UiModel that is not a BookingTravelTripUiModel.
     */
    override fun map(model: UiModel): BookingTravelTripItem {
        return toDomain(model as BookingTravelTripUiModel)
    }
}
