package app.trip.ticket

import app.booking.items.CarrierWithPhoneNumberItem
import app.booking.items.DestinationDataItem
import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.model2.CurrencyItem
import app.model2.StationItem
import io.galvito.remote.api.models.StationRemote
import io.galvito.remote.api.models.responses.CurrencyRemote
import io.galvito.remote.api.models.responses.travel.booking.CarrierWithPhoneNumberRemote
import io.galvito.remote.api.models.responses.travel.booking.DestinationDataRemote
import io.galvito.remote.api.models.travel.TalreTraRemote

/**
 * Every dependency defaults to a ServiceLocator mapper or TicketUrlBuilder, so tests can pass
 * plain lambdas instead.
 */
class TalreTraMapper(
    private val toBookingItemStatus: (TalreTraRemote.Status) -> TalreTraItemStatus =
        ServiceLocator.bookingStatusMapper::mapToItem,
    private val toCarrierItem: (CarrierWithPhoneNumberRemote) -> CarrierWithPhoneNumberItem =
        ServiceLocator.carrierMapper::mapToItem,
    private val toStationItem: (StationRemote) -> StationItem =
        ServiceLocator.stationMapper::mapToItem,
    private val toDestinationItem: (DestinationDataRemote) -> DestinationDataItem =
        ServiceLocator.destinationMapper::mapToItem,
    private val toCurrencyItem: (CurrencyRemote) -> CurrencyItem =
        ServiceLocator.currencyMapper::mapToItem,
    private val ticketDetailsUrl: (String) -> String = TicketUrlBuilder()
) : ItemMapper<TalreTraRemote, TalreTraItem> {

    /**
     * Fare amounts are converted with toInt, which truncates toward zero, so 12.9 becomes 12.
     * station and pickupData both come from model.pickup, and bookingId is reused for the ticket
     * URL.
     */
    override fun mapToItem(model: TalreTraRemote): TalreTraItem {
        return TalreTraItem(
            bookingId = model.bookingId,
            status = toBookingItemStatus(model.status),
            carrier = toCarrierItem(model.carrier),
            station = toStationItem(model.pickup.station),
            ticketItem = TripTicketItem(
                passengerName = model.bookingId,
                carrierLogo = model.carrier.logo,
                ticketUrl = ticketDetailsUrl(model.bookingId),
                pickupData = toDestinationItem(model.pickup),
                dropoffData = toDestinationItem(model.dropOff)
            ),
            summaryItem = TripSummaryItem(
                seatCount = model.seatCount,
                totalFare = model.fareDetails.totalFare.toInt(),
                currency = toCurrencyItem(model.fareDetails.currency),
                baseFare = model.fareDetails.baseFare.toInt(),
                promotionDiscount = model.fareDetails.promotionDiscount?.toInt()
            )
        )
    }

    /**
     * Items are never mapped back to the remote model; this always throws.
     */
    override fun mapFromItem(model: TalreTraItem): Nothing {
        throw UnsupportedOperationException()
    }
}
