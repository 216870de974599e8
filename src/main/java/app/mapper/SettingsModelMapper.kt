/*
 * Builds a trip ticket UI model from a TripTicketItem. Booking id, logo and details URL are
 * copied, and both destinations are converted.
 */
package app.mapper

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.travel.model.TripTicketUiModel
import app.trip.ticket.TripTicketItem
import app.ui.model.UiModel

class SettingsModelMapper : Mapper<UiModel, Any> {
    fun toDomain(model: TripTicketUiModel): TripTicketItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TripTicketItem): TripTicketUiModel {
        // Pickup and drop-off use the same destination data mapper, fetched from ServiceLocator
        // separately for each field.
        return TripTicketUiModel(
            bookingId = model.bookingId,
            logo = model.logo,
            detailsUrl = model.detailsUrl,
            pickupDestination = ServiceLocator.destinationDataMapper().toModel(model.pickupDestination),
            dropOffDestination = ServiceLocator.destinationDataMapper().toModel(model.dropOffDestination)
        )
    }

    /**
     * The cast throws ClassCastException unless the UiModel is a TripTicketUiModel.
     */
    override fun map(model: UiModel): TripTicketItem {
        return toDomain(model as TripTicketUiModel)
    }
}
