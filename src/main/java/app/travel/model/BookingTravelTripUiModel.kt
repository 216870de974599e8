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
	 * The ticket URL is built from the trip id. ETA and EDA are the pickup and drop-off times
	 * converted to milliseconds.
	 */
	fun toDomainModel(): TripTicketPayload = TripTicketPayload(
		tripTicket = TripTicketUiModel(
			id = id,
			logo = carrier.logo,
			url = TicketUrlBuilder().buildTicketUrl(id),
			pickupDestination = pickupDestination,
			dropOffDestination = dropOffDestination
		),
		tripEtaInMillis = pickupDestination.dateTime.toMillis(),
		tripEdaInMillis = dropOffDestination.dateTime.toMillis()
	)
}
