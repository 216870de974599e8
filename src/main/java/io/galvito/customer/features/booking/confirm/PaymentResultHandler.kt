/*
 * Turns the result of a booking attempt into the next screen step and analytics events. A success
 * that carries a payment URL hands off to the Paymob payment screen. A success without one
 * schedules the timely reminder, stores the booking id, and sends the success and purchase events,
 * plus first-trip events for a first booking. Every error is first reported with its error code
 * and then mapped by subtype to a bottom sheet or to the unavailable-trip handling. All state is
 * read from and written to ConfirmBookingActivity through its static accessors.
 */
package io.galvito.customer.features.booking.confirm

import android.content.DialogInterface
import app.booking.confirm.BookingResult
import app.dialog.multiaction.AlertBottomSheet
import app.dispatch.EventDispatcher
import app.analytics.events.PurchaseEvent
import app.analytics.events.ScreenChangePaymentEvent
import app.analytics.events.StatusBookTripErrorEvent
import app.analytics.events.StatusSuccessfullyBookFirstRetailTripEvent
import app.analytics.events.StatusSuccessfullyBookFirstTravelTripEvent
import app.analytics.events.StatusSuccessfullyBookFirstTripEvent
import app.analytics.events.StatusSuccessfullyBookRetailTripEvent
import app.analytics.events.StatusSuccessfullyBookTravelTripEvent
import app.analytics.events.StatusSuccessfullyBookTripEvent
import app.analytics.events.TravelPassType
import io.galvito.customer.features.paymob.PaymobPaymentActivity
import io.galvito.presentation.features.booking.confirm.ConfirmBookingIntent
import app.ui.model.TripCategoryType
import resources.R

class PaymentResultHandler(private val activity: ConfirmBookingActivity) : (BookingResult) -> Unit {
    override fun invoke(p1: BookingResult) {
        when (p1) {
            is BookingResult.Success -> {
                val paymentUrl = p1.payload.paymentUrl
                // A non-empty URL means payment must still be completed, so none of the reminder
                // or success analytics in the else branch run on this path.
                if (!paymentUrl.isNullOrEmpty()) {
                    // The awaiting flag is set before the payment screen starts, so it is already
                    // in place when the activity gets its result back.
                    ConfirmBookingActivity.setAwaitingActivityResult(activity, true)
                    PaymobPaymentActivity.start(activity, 99, paymentUrl, "BOOKING")
                } else {
                    val timelyReminderSubject = ConfirmBookingActivity.getTimelyReminderSubject(activity)
                    val tripTime = p1.payload.pickUpTime
                    // The value is null when there is no pickup time or it has no local date, and
                    // then accept receives null instead of a SetTimelyReminder intent.
                    val reminderMillis = tripTime?.localDate?.millis
                    timelyReminderSubject.accept(
                        reminderMillis?.let {
                            ConfirmBookingIntent.SetTimelyReminder(
                                p1.payload.bookingId,
                                ConfirmBookingActivity.getWaitTimeMillis(activity),
                                it
                            )
                        }
                    )
                    // The booking id is stored on the activity before any analytics are sent.
                    ConfirmBookingActivity.setBookingIdFlag(activity, p1.payload.bookingId)
                    // This requires trip info and trip to be set on the activity. If either is
                    // null, the !! throws a NullPointerException and no events are sent.
                    val tripCategory = ConfirmBookingActivity.getTripInfo(activity)!!.tripCategoryInfo.tripCategoryType
                    // Only TRAVEL maps to TravelPassType.TRAVEL. Any other category, for example a
                    // daily commute, is reported as DAILY.
                    val tripCategoryAnalytics =
                        if (tripCategory == TripCategoryType.TRAVEL) TravelPassType.TRAVEL else TravelPassType.DAILY
                    // Without bottom sheet data, both package ids are null and
                    // isCrossSellPackageIncluded below is false.
                    val selectedPackageId = ConfirmBookingActivity.getBottomSheetData(activity)?.packageId
                    val selectedPackageOptionId = ConfirmBookingActivity.getBottomSheetData(activity)?.packageOptionId
                    val tripId = ConfirmBookingActivity.getTrip(activity)!!.id
                    val seatsCount = ConfirmBookingActivity.getSeatsCount(activity)
                    val sessionId = ConfirmBookingActivity.getSearchSessionId(activity)
                    val bookingId = p1.payload.bookingId
                    val tripType = ConfirmBookingActivity.getTripTypeAnalytics(activity)
                    // The general success event always goes out. The travel or retail event and
                    // the purchase event follow it, in that order.
                    EventDispatcher.onBookTripSuccess(
                        StatusSuccessfullyBookTripEvent(
                            bookingId = bookingId,
                            tripType = tripType,
                            tripCategoryType = tripCategoryAnalytics,
                            isCrossSellPackageIncluded = ConfirmBookingActivity.getBottomSheetData(activity) != null,
                            packageId = selectedPackageId,
                            packageProductId = selectedPackageOptionId,
                            rideId = tripId,
                            seatCount = seatsCount,
                            searchSessionId = sessionId
                        )
                    )
                    if (tripCategoryAnalytics == TravelPassType.TRAVEL) {
                        EventDispatcher.onStatusSuccessfullyBookTravelTrip(
                            StatusSuccessfullyBookTravelTripEvent(bookingId ?: "", tripType)
                        )
                    } else {
                        EventDispatcher.onStatusSuccessfullyBookRetailTripEvent(
                            StatusSuccessfullyBookRetailTripEvent(bookingId ?: "", tripType)
                        )
                    }

                    EventDispatcher.dispatch(
                        PurchaseEvent(
                            tripCategoryType = tripCategoryAnalytics
                        )
                    )

                    // A null isFirstBooking counts as false, so the first-trip events are sent
                    // only when the server returns true.
                    if (p1.payload.isFirstBooking == true) {
                        val bookingId = p1.payload.bookingId ?: ""
                        val tripType = ConfirmBookingActivity.getTripTypeAnalytics(activity)
                        EventDispatcher.onBookFirstTripSuccess(
                            StatusSuccessfullyBookFirstTripEvent(
                                bookingId,
                                tripType,
                                tripCategoryAnalytics
                            )
                        )
                        // The first-trip event also splits by category, matching the split used
                        // for the regular success events above.
                        if (tripCategoryAnalytics == TravelPassType.TRAVEL) {
                            EventDispatcher.dispatch(
                                StatusSuccessfullyBookFirstTravelTripEvent(
                                    p1.payload.bookingId ?: "",
                                    ConfirmBookingActivity.getTripTypeAnalytics(activity)
                                )
                            )
                        } else {
                            EventDispatcher.statusSuccessfullyBookFirstRetailTrip(
                                StatusSuccessfullyBookFirstRetailTripEvent(
                                    p1.payload.bookingId ?: "",
                                    ConfirmBookingActivity.getTripTypeAnalytics(activity)
                                )
                            )
                        }
                    }
                }
            }

            is BookingResult.BookingError -> {
                // The error report is sent for every error subtype, before any UI is shown.
                val tripType = ConfirmBookingActivity.getTripTypeAnalytics(activity)
                EventDispatcher.dispatchReport(
                    StatusBookTripErrorEvent(
                        tripType,
                        p1.errorCode
                    )
                )
                // Each subtype is matched separately, so the sheets differ in their buttons and in
                // their fragment tags.
                when (p1) {
                    is BookingResult.BookingError.InvalidPaymentMethod -> {
                        // The title and message come from the error itself. The positive button
                        // clears the pending-payment state and reopens payment options, with
                        // booking confirmation recorded as the source.
                        AlertBottomSheet.Builder(activity)
                            .setTitle(p1.title)
                            .setMessage(p1.message)
                            .setPositiveButton(
                                R.string.booking_changePaymentMethod,
                                DialogInterface.OnClickListener { di, i ->
                                    ConfirmBookingActivity.setPaymentPending(activity, false)
                                    val list = ConfirmBookingActivity.getPaymentOptions(activity)
                                    ConfirmBookingActivity.openPaymentOptions(
                                        activity,
                                        list,
                                        ScreenChangePaymentEvent.PaymentChangeSource.BOOKING_CONFIRMATION
                                    )
                                }
                            )
                            .setNegativeButton(R.string.global_dismiss)
                            .build()
                            .show(activity.supportFragmentManager, "invalid_payment_method")
                    }

                    is BookingResult.BookingError.InvalidStation,
                    is BookingResult.BookingError.UnavailableTrip -> {
                        // Both subtypes go to the same unavailable handling, which receives the
                        // error object itself.
                        ConfirmBookingActivity.showUnavailableFlag(activity, p1)
                    }

                    is BookingResult.BookingError.ExpiredCredit -> {
                        // Only a dismiss button is offered, so the user cannot act on the expired
                        // credit from this sheet.
                        AlertBottomSheet.Builder(activity)
                            .setTitle(p1.title)
                            .setMessage(p1.message)
                            .setNegativeButton(R.string.global_dismiss)
                            .build()
                            .show(activity.supportFragmentManager, "invalid_credit")
                    }

                    is BookingResult.BookingError.InvalidPromoCode,
                    is BookingResult.BookingError.PaymentError,
                    is BookingResult.BookingError.GenericError -> {
                        // These three subtypes share one sheet and one fragment tag, showing the
                        // server's title and message.
                        AlertBottomSheet.Builder(activity)
                            .setTitle(p1.title)
                            .setMessage(p1.message)
                            .setDismissButton(R.string.global_dismiss)
                            .build()
                            .show(activity.supportFragmentManager, "invalid_promo_code")
                    }

                    is BookingResult.BookingError.PromoCodeMaxLimitReached -> {
                        // Unlike the other sheets, this one shows a fixed string resource and
                        // ignores the error's title and message.
                        val alert = AlertBottomSheet.Builder(activity)
                            .setMessageRes(R.string.booking_promoCodeMaxLimit)
                            .setDismissButton(R.string.global_dismiss)
                            .build()
                        // The sheet is shown with showIn, with no explicit fragment tag passed.
                        alert.showIn(activity.supportFragmentManager)
                    }
                }
            }
        }
    }
}
