package io.galvito.customer.features.booking.list

import app.bookings.list.BookingListAdapter
import app.pricing.PriceFormatter
import app.ui.model.BookingUiModel
import travel.labels.BookingStatusLabels
import travel.labels.PaymentTypeLabels

/** The bookings list's adapter, under the name the business bookings screen gives it. */
typealias BookingsAdapter = BookingListAdapter

/** A bookings list that writes each booking's day as relative to today (no date formatter). */
fun BookingsAdapter(
    bookingStatusMapper: BookingStatusLabels,
    paymentMethodMapper: PaymentTypeLabels?,
    priceFormatter: PriceFormatter?,
    hidePaymentDetails: Boolean,
    onBookingClick: (BookingUiModel) -> Unit
): BookingsAdapter =
    BookingListAdapter(bookingStatusMapper, paymentMethodMapper, priceFormatter, null, hidePaymentDetails, onBookingClick)
