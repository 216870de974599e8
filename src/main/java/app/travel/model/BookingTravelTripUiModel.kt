package app.travel.model

import android.os.Parcelable
import app.booking.aggregator.TripTicketPayload
import app.trip.ticket.TicketUrlBuilder
import app.ui.model.PriceUiModel
import app.ui.model.UiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingTravelTripUiModel(
	val id: String,
	val price: PriceUiModel,
	val aggregatorName: String,
	val carrier: CarrierWithPhoneNumberUiModel,
	val pickupDestination: DestinationDataUiModel,
	val dropOffDestination: DestinationDataUiModel
) : UiModel, Parcelable {

	/**
	 * The ticket URL is built from the trip id. The pickup and drop-off times are shown as the
	 * destinations' times of day.
	 */
	internal fun toDomainModel(): TripTicketPayload = TripTicketPayload(
		tripTicket = TripTicketUiModel(
			bookingId = id,
			logo = carrier.logo,
			detailsUrl = TicketUrlBuilder()(id),
			pickupDestination = pickupDestination,
			dropOffDestination = dropOffDestination
		),
		pickupFormattedTime = pickupDestination.dateTime.timeText,
		dropOffFormattedTime = dropOffDestination.dateTime.timeText
	)
}
