/*
 * Loads a booking item into a result and turns it into the three-part screen payload.
 * loadBookingViewState runs the supplied loader and returns Success or a logged Failure, and
 * errorMessageOf reads the message from that Failure. toViewState splits the item into courier,
 * ticket and summary payloads, each built by its own helper from ServiceLocator mappers. Phone,
 * time and price formatting arrive as parameters with defaults, so callers can swap them.
 */
package app.booking.aggregator

import app.mapper4.ServiceLocator
import app.model2.CurrencyCode
import app.model2.DateTimeItem
import app.model2.PhoneNumberItem
import app.trip.ticket.TalreTraItem
import app.trip.ticket.TalreTraItemStatus as TicketStatus
import app.ui.model.PhoneNumber
import app.ui.model.PriceUiModel
import app.text.digitsOnly
import app.util3.logNonFatal
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import io.galvito.presentation.features.post.booking.TalreTraInitializerIntent
import usecases.BookingIdUseCase

/**
 * Uses the throwable's message and falls back to its toString when the message is null, so the
 * result is never null.
 */
internal fun errorMessageOf(failure: TalreTraResult.Failure): String {
    return failure.error.message ?: failure.error.toString()
}

/**
 * A null receiver gives null without formatting. Otherwise the item's fields are copied into a
 * PhoneNumber and formatted.
 */
private fun PhoneNumberItem?.formatPhone(): String? = this?.run {
    PhoneNumber(
        nationalNumber = nationalNumber,
        countryCode = countryCode,
        regionCode = regionCode,
    ).format()
}

/**
 * The number in international form (as libphonenumber writes it), which the dialler accepts.
 */
private fun PhoneNumber.format(): String = PhoneNumberUtil.getInstance().format(
    Phonenumber.PhoneNumber()
        .setCountryCode(countryCode.digitsOnly().toInt())
        .setNationalNumber(nationalNumber.toLong()),
    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
)

/**
 * Each formatter defaults to the production path. The price default looks up the currency through
 * the ServiceLocator currency mapper on every call.
 */
internal fun TalreTraItem.toViewState(
    formatPhone: PhoneNumberItem?.() -> String? = PhoneNumberItem?::formatPhone,
    formatTicketTime: DateTimeItem.() -> String = { formatDate(this) },
    formatPrice: (Int, CurrencyCode) -> PriceUiModel = { rawAmount, currency ->
        PriceUiModel(rawAmount, ServiceLocator.currencyMapper().toModel(currency))
    }
): TalreTraViewState.Payload {
    return TalreTraViewState.Payload(
        tripCourierPayload = buildCourierPayload(this, formatPhone),
        tripTicketPayload = buildTicketPayload(this, formatTicketTime),
        tripSummaryPayload = buildSummaryPayload(this, formatPrice),
    )
}

private fun buildCourierPayload(
    item: TalreTraItem,
    formatPhone: PhoneNumberItem?.() -> String?,
): TripCourierPayload {
    // The section is visible only when the status is BOOKED. Any other status hides it, but the
    // other fields are still filled.
    return TripCourierPayload(
        bookingId = item.bookingId,
        isSectionVisible = item.status == TicketStatus.BOOKED,
        carrier = ServiceLocator.carrierMapper().toModel(item.carrier),
        station = ServiceLocator.namedLocationMapper().toModel(item.station),
        formattedRating = item.carrier.rating.toString(),
        formattedPhoneNumber = item.carrier.phone?.let {
            formatPhone(it)
        },
    )
}

private fun buildTicketPayload(
    item: TalreTraItem,
    formatTicketTime: DateTimeItem.() -> String,
): TripTicketPayload {
    return TripTicketPayload(
        tripTicket = ServiceLocator.tripTicketMapper().toModel(item.ticketItem),
        pickupFormattedTime = item.ticketItem.pickupDestination.dateTime.formatTicketTime(),
        dropOffFormattedTime = item.ticketItem.dropOffDestination.dateTime.formatTicketTime(),
    )
}

private fun buildSummaryPayload(
    item: TalreTraItem,
    formatPrice: (Int, CurrencyCode) -> PriceUiModel,
): TripSummaryPayload {
    // Total, base and promo prices all use the summary's single currency. For example, a null
    // promotionDiscount leaves formattedPromoCode null, while both fares are always formatted.
    return TripSummaryPayload(
        tripSummary = ServiceLocator.tripSummaryMapper().toModel(item.summaryItem),
        formattedTotalFare = formatPrice(
            item.summaryItem.totalFare,
            item.summaryItem.currency,
        ),
        formattedSeatsCount = item.summaryItem.seatCount.toString(),
        formattedBaseFare = formatPrice(
            item.summaryItem.baseFare,
            item.summaryItem.currency,
        ),
        formattedPromoCode = item.summaryItem.promotionDiscount?.let {
            formatPrice(it, item.summaryItem.currency)
        },
    )
}

internal fun formatDate(date: DateTimeItem): String {
    return ServiceLocator.dateTimeMapper().toModel(date).formatted
}

// Loads the booking and wraps it into a result; failures are logged before being returned.
internal suspend fun loadBookingViewState(
    intent: TalreTraInitializerIntent,
    load: suspend () -> TalreTraItem = {
        BookingIdUseCase().cancelBooking()
    },
): TalreTraResult {
    // runCatching catches every Throwable the loader throws, so any exception becomes a Failure
    // after it is logged together with the intent.
    return runCatching { load() }
        .fold(
            onSuccess = { TalreTraResult.Success(it) },
            onFailure = {
                it.logNonFatal(intent = intent)
                TalreTraResult.Failure(it)
            }
        )
}
