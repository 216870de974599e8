/*
 * Reacts to the outcome of a booking submission on the confirm screen. On success it passes a
 * timely reminder intent to the activity's event relay and saves the booking id. It then
 * dispatches analytics events whose kinds depend on whether the trip category is travel or daily
 * and whether this is a first booking. Each of those events needs a non-null booking id and is
 * skipped without one. On error it reports the reason and then shows a bottom sheet or the
 * activity's own error display, chosen by the error subtype.
 */
package io.galvito.customer.features.booking.confirm

import app.analytics.events.ScreenChangePaymentEvent
import app.analytics.events.PurchaseEvent
import app.analytics.events.StatusBookTripErrorEvent
import app.analytics.events.StatusSuccessfullyBookFirstRetailTripEvent
import app.analytics.events.StatusSuccessfullyBookFirstTravelTripEvent
import app.analytics.events.StatusSuccessfullyBookFirstTripEvent
import app.analytics.events.StatusSuccessfullyBookRetailTripEvent
import app.analytics.events.StatusSuccessfullyBookTravelTripEvent
import app.analytics.events.StatusSuccessfullyBookTripEvent
import app.analytics.events.TravelPassType
import app.booking.confirm.BookingResult
import app.dialog.multiaction.AlertBottomSheet
import app.dispatch.EventDispatcher
import app.resources.Strings
import app.ui.model.TripCategoryType
import io.galvito.presentation.features.booking.confirm.ConfirmBookingIntent

internal class ConfirmEventHandler(
    private val activity: LegacyConfirmBookingActivity
) : (BookingResult) -> Unit {

    private fun handleConfirmEvent(it: BookingResult) {
        when (it) {
            is BookingResult.Success -> with(activity) {
                // buildReminder yields null when the booking id or the pickup local date is
                // missing, and its result goes to the relay either way.
                eventRelay.accept(buildReminder(it))
                // The booking id is saved only when it is present.
                it.payload.bookingId?.let { it1 -> saveBookingId(it1) }

                // tripInfo must be set by now or the !! throws; only the TRAVEL category maps to
                // the travel pass, and every other category counts as daily.
                val pass =
                    if (tripInfo!!.tripCategoryInfo.type == TripCategoryType.TRAVEL) TravelPassType.TRAVEL
                    else TravelPassType.DAILY
                // Cross-sell details come from packageSelection, so with no selection
                // isCrossSellApplied is false and both package ids are null.
                it.payload.bookingId?.let { bookingId ->
                    EventDispatcher.onBookTripSuccess(
                            StatusSuccessfullyBookTripEvent(
                                    bookingId = bookingId,
                                    pricingType = tripTypeAnalytics,
                                    travelPassType = pass,
                                    isCrossSellApplied = packageSelection != null,
                                    packageId = packageSelection?.packageId,
                                    packageProductId = packageSelection?.packageOptionId,
                                    rideId = trip.id,
                                    seatsCount = seatsCount,
                                    searchSessionId = searchSessionId
                            )
                    )
                }
                // Exactly one of the travel or retail trip events follows, chosen by the pass.
                if (pass == TravelPassType.TRAVEL) {
                    it.payload.bookingId
                        ?.let { it2 -> StatusSuccessfullyBookTravelTripEvent(it2, tripTypeAnalytics) }
                        ?.let(EventDispatcher::dispatchBookTravelTrip)
                } else {
                    it.payload.bookingId
                        ?.let { it2 ->
                            StatusSuccessfullyBookRetailTripEvent(
                                it2,
                                tripTypeAnalytics
                            )
                        }
                        ?.let(EventDispatcher::dispatchBookRetailTrip)
                }
                // A purchase event needs the booking id, price and currency all present; if any is
                // null the chain yields null and dispatchPurchase is skipped.
                it.payload.bookingId
                    ?.let { bookingId ->
                        val pricePayload = it.payload.price
                        val currency = it.payload.price?.currency
                        if (pricePayload != null && currency != null) {
                            PurchaseEvent(
                                bookingId = bookingId,
                                rideId = trip.id,
                                price = pricePayload.amount,
                                currency = currency.name,
                                paymentMethod = currency.name,
                                travelPassType = pass
                            )
                        } else null
                    }
                    ?.let(EventDispatcher::dispatchPurchase)

                // isFirstBooking is nullable, so only an explicit true sends the first-trip
                // events: one general first-trip event, then a travel or retail one picked by the
                // pass.
                if (it.payload.isFirstBooking == true) {
                    it.payload.bookingId
                        ?.let { it2 ->
                            StatusSuccessfullyBookFirstTripEvent(
                                it2,
                                tripTypeAnalytics,
                                pass
                            )
                        }
                        ?.let(EventDispatcher::dispatchBookFirstTrip)

                    if (pass == TravelPassType.TRAVEL) {
                        it.payload.bookingId
                            ?.let { it2 ->
                                StatusSuccessfullyBookFirstTravelTripEvent(
                                    it2,
                                    tripTypeAnalytics
                                )
                            }
                            ?.let(EventDispatcher::dispatchBookFirstTravelTrip)
                    } else {
                        it.payload.bookingId
                            ?.let { it2 ->
                                StatusSuccessfullyBookFirstRetailTripEvent(
                                    it2,
                                    tripTypeAnalytics
                                )
                            }
                            ?.let(EventDispatcher::dispatchBookFirstRetailTrip)
                    }
                }
            }
            is BookingResult.BookingError -> {
                // Every error subtype is reported to analytics with its reason before any UI is
                // shown.
                EventDispatcher.dispatchReport(
                    StatusBookTripErrorEvent(
                        activity.tripTypeAnalytics,
                        it.reason
                    )
                )

                // Station and unavailable-trip errors go to the activity's own error display,
                // while every other subtype gets a bottom sheet.
                when (it) {
                    is BookingResult.BookingError.InvalidPaymentMethodError -> {
                        val bottomSheet = with(AlertBottomSheet.Builder(activity)) {
                            setTitle(it.title)
                            setMessage(it.message)
                            // Only this sheet has a positive button, which opens payment change
                            // with the activity's payment options, tagged as coming from booking
                            // confirmation.
                            setPositiveButton(Strings.changePaymentMethod) { _, _ ->
                                onPaymentOptionSelected(activity)
                            }
                            setNegativeButton(Strings.dismiss).build()
                        }
                        bottomSheet.show(activity.supportFragmentManager, "invalid_payment_method")
                    }
                    is BookingResult.BookingError.InvalidStationError -> {
                        activity.showBookingError(it)
                    }
                    is BookingResult.BookingError.UnavailableTripError -> {
                        activity.showBookingError(it)
                    }
                    is BookingResult.BookingError.ExpiredCreditError -> {
                        // Expired credit shows the error's title and message with only a dismiss
                        // button and no way to change payment.
                        val bottomSheet = with(AlertBottomSheet.Builder(activity)) {
                            setTitle(it.title)
                            setMessage(it.message)
                            setNegativeButton(Strings.dismiss).build()
                        }
                        bottomSheet.show(activity.supportFragmentManager, "invalid_credit")
                    }
                    is BookingResult.BookingError.InvalidPromoCodeError,
                    is BookingResult.BookingError.PaymentError,
                    is BookingResult.BookingError.GenericError -> {
                        // Promo code, payment and generic errors share one sheet with the error's
                        // own title and message and a neutral dismiss button.
                        val bottomSheet = with(AlertBottomSheet.Builder(activity)) {
                            setTitle(it.title)
                            setMessage(it.message)
                            setNeutralButton(Strings.dismiss).build()
                        }
                        bottomSheet.show(activity.supportFragmentManager, "invalid_promo_code")
                    }
                    is BookingResult.BookingError.PromoCodeMaxLimitError2 -> {
                        // This sheet uses a fixed string resource title and no message, and it is
                        // shown through showIn rather than with a tag.
                        val bottomSheet = with(AlertBottomSheet.Builder(activity)) {
                            setTitleRes(Strings.promoCodeMaxLimitReached)
                            setNeutralButton(Strings.dismiss).build()
                        }
                        bottomSheet.showIn(activity.supportFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Returns the reminder intent only when both the booking id and the pickup local date exist,
     * using the pickup time in millis and the activity's duration to station.
     */
    private fun buildReminder(it: BookingResult.Success): ConfirmBookingIntent.SetTimelyReminder? {
        return with(it.payload) {
            bookingId?.let { bid ->
                pickup?.localDate?.let { ldt ->
                    ConfirmBookingIntent.SetTimelyReminder(
                            bid,
                            activity.durationToStation,
                            ldt.millis
                    )
                }
            }
        }
    }

    private fun onPaymentOptionSelected(
        activity: LegacyConfirmBookingActivity
    ) {
        activity.openPaymentChange(
            activity.paymentOptions,
            ScreenChangePaymentEvent.PaymentChangeSource.BOOKING_CONFIRMATION
        )
    }

    override fun invoke(p1: BookingResult) {
        handleConfirmEvent(p1)
    }
}
