/*
 * Builds a TalreTraItem from one remote booking by handing its fields to injected conversion
 * functions. By default these are BookingStatusMapper, the ServiceLocator mappers and
 * TicketUrlBuilder. Because each converter is a constructor parameter, tests can pass plain
 * lambdas instead of the shared locator mappers. The same bookingId feeds the item, its ticket and
 * the details URL, and the pickup part feeds both the station and the pickup destination. Only the
 * remote-to-item direction is supported.
 */
package app.trip.ticket

import app.booking.items.CarrierWithPhoneNumberItem
import app.booking.items.DestinationDataItem
import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.model2.CurrencyCode
import app.model2.NamedLocationItem
import io.galvito.remote.api.models.StationRemote
import io.galvito.remote.api.models.responses.CurrencyRemote
import io.galvito.remote.api.models.responses.travel.booking.CarrierWithPhoneNumberRemote
import io.galvito.remote.api.models.responses.travel.booking.DestinationDataRemote
import io.galvito.remote.api.models.travel.TalreTraRemote

class TalreTraMapper(
    private val toBookingItemStatus: (TalreTraRemote.Status) -> TalreTraItemStatus =
        BookingStatusMapper()::mapToItem,
    private val toCarrierItem: (CarrierWithPhoneNumberRemote) -> CarrierWithPhoneNumberItem =
        ServiceLocator.travelCarrierMapper::mapToUiModel,
    private val toStationItem: (StationRemote) -> NamedLocationItem =
        ServiceLocator.stationMapper::toDomain,
    private val toDestinationItem: (DestinationDataRemote) -> DestinationDataItem =
        ServiceLocator.destinationMapper::mapToUiModel,
    private val toCurrencyItem: (CurrencyRemote) -> CurrencyCode =
        ServiceLocator.currencyMapper::toModel,
    private val ticketDetailsUrl: (String) -> String = TicketUrlBuilder()
) : ItemMapper<TalreTraItem, TalreTraRemote> {

    /**
     * Converters run in place with no catch, so a failure in any of them propagates and no partial
     * item is returned.
     */
    override fun mapToItem(model: TalreTraRemote): TalreTraItem {
        // Fares pass through toInt(), so if the remote amounts are fractional, 12.99 becomes 12. A
        // missing promotionDiscount stays null.
        return TalreTraItem(
            bookingId = model.bookingId,
            status = toBookingItemStatus(model.status),
            carrier = toCarrierItem(model.carrier),
            station = toStationItem(model.pickup.station),
            ticketItem = TripTicketItem(
                bookingId = model.bookingId,
                logo = model.carrier.logo,
                detailsUrl = ticketDetailsUrl(model.bookingId),
                pickupDestination = toDestinationItem(model.pickup),
                dropOffDestination = toDestinationItem(model.dropOff)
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

    override fun mapFromItem(model: TalreTraItem): Nothing {
        throw UnsupportedOperationException()
    }
}
