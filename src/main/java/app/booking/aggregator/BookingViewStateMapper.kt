package app.booking.aggregator

import app.mapper4.ServiceLocator
import app.model2.CurrencyCode
import app.model2.DateTimeItem
import app.model2.PhoneNumberItem
import app.trip.ticket.TalreTraItem
import app.trip.ticket.TicketStatus
import app.ui.model.PhoneNumber
import app.ui.model.PriceUiModel
import app.util3.logNonFatal
import io.galvito.presentation.features.post.booking.TalreTraInitializerIntent
import usecases.BookingIdUseCase

/**
 * Prefers the throwable's message and falls back to its toString, so the result is never null even
 * when the error has no message.
 */
private fun errorMessageOf(failure: TalreTraResult.Failure): String {
    return failure.error.message ?: failure.error.toString()
}

/**
 * A null receiver yields null without building a PhoneNumber; otherwise the alternate national
 * number and country code are used with the region code.
 */
private fun PhoneNumberItem?.formatPhone(): String? = this?.run {
    PhoneNumber(
        national = nationalNumberAlt,
        code = countryCodeAlt,
        regionCode = regionCode,
    ).format()
}

/**
 * The three formatter parameters default to the production formatters and can be replaced, so the
 * mapping runs without the service locator's formatting.
 */
internal fun TalreTraItem.toViewState(
    formatPhone: PhoneNumberItem?.() -> String? = PhoneNumberItem?::formatPhone,
    formatTicketTime: DateTimeItem.() -> String = { formatDate(this) },
    formatPrice: (Int, CurrencyCode) -> PriceUiModel = { rawAmount, currency ->
        PriceUiModel(rawAmount, ServiceLocator.currencyMapper().map(currency))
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
    return TripCourierPayload(
        bookingId = item.bookingId,
        isSectionVisible = item.status == TicketStatus.BOOKED,
        carrier = ServiceLocator.carrierMapper().map(item.carrier),
        station = ServiceLocator.namedLocationMapper().map(item.station),
        formattedRating = item.carrier.rating.toString(),
        formattedPhoneNumber = item.carrier.phoneNumber?.let {
            formatPhone(it)
        },
    )
}

private fun buildTicketPayload(
    item: TalreTraItem,
    formatTicketTime: DateTimeItem.() -> String,
): TripTicketPayload {
    return TripTicketPayload(
        tripTicket = ServiceLocator.tripTicketMapper().map(item.ticketItem),
        pickupFormattedTime = item.ticketItem.pickup.time.formatTicketTime(),
        dropOffFormattedTime = item.ticketItem.dropOff.time.formatTicketTime(),
    )
}

private fun buildSummaryPayload(
    item: TalreTraItem,
    formatPrice: (Int, CurrencyCode) -> PriceUiModel,
): TripSummaryPayload {
    return TripSummaryPayload(
        tripSummary = ServiceLocator.tripSummaryMapper().map(item.summaryItem),
        formattedTotalFare = formatPrice(
            item.summaryItem.totalFare,
            item.summaryItem.currency,
        ),
        formattedSeatsCount = item.summaryItem.seatsCount.toString(),
        formattedBaseFare = formatPrice(
            item.summaryItem.baseFare,
            item.summaryItem.currency,
        ),
        formattedPromoCode = item.summaryItem.promoCodeAmount?.let {
            formatPrice(it, item.summaryItem.currency)
        },
    )
}

internal fun formatDate(date: DateTimeItem): String {
    return ServiceLocator.dateTimeMapper().map(date).toDisplayText()
}

// Loads the booking and wraps it into a result; failures are logged before being returned.
internal suspend fun loadBookingViewState(
    intent: TalreTraInitializerIntent,
    load: suspend () -> TalreTraItem = {
        BookingIdUseCase().cancelBooking()
    },
): TalreTraResult {
    // Any throwable from load, including cancellation, becomes a Failure value instead of
    // propagating to the caller.
    return runCatching { load() }
        .fold(
            onSuccess = { TalreTraResult.Success(it) },
            onFailure = {
                it.logNonFatal(reason = intent)
                TalreTraResult.Failure(it)
            }
        )
}
