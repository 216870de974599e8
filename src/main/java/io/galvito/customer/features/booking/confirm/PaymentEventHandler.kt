package io.galvito.customer.features.booking.confirm

import app.dispatch.Analytics
import app.booking.confirm.BookingConfigState
import app.events.BookingFlow
import app.events.ConfirmBookingScreenEvent
import app.events.ConfirmBookingScreenEvent.PackageStatus
import app.ext.isVisible
import app.seating.PassengerDetailsState

internal class PaymentEventHandler(
    private val activity: ConfirmBookingActivity,
) {

    fun handlePaymentEvent(payload: BookingConfigState.Payload) {
        when (payload) {
            is BookingConfigState.Payload.Success -> {
                activity.applyTripStateUi(
                    data = payload,
                )
                activity.applyFareDetails(
                    price = payload.tripInfo.price,
                )
                // Without a booking schema, payment is enabled right away; with one, passenger
                // details start empty before payment.
                if (payload.bookingSchema == null) {
                    activity.binding.paymentButton.loginButtonTV.isEnabled = true
                } else {
                    activity.applyPassengerDetailsStatus(
                        status = PassengerDetailsState.Empty,
                    )
                }
                activity.drawMap(
                    tripRoutes = payload.tripInfo.price.routeDirections,
                    packageInfo = payload.packageInfo,
                )
                Analytics.track(
                    ConfirmBookingScreenEvent(
                        activity.trip.id,
                        activity.paymentMethod?.type?.name?.toLowerCase() ?: "",
                        activity.referrer,
                        activity.tripTypeAnalytics,
                        activity.crossSellExperiment,
                        activity.promotions.size,
                        2,
                        activity.availableSeatsCount,
                        true,
                        activity.appliedVoucher != null,
                        activity.routeStopsCount(payload.tripInfo.price.routeDirections),
                        PackageStatus.from(payload.packageInfo),
                        hasPromoOffer = payload.promoOffer != null,
                        sessionId = activity.bookingSessionId,
                        hasBookingSchema = payload.bookingSchema != null,
                        isPaymentInfoBannerShown = activity.binding.paymentInfoBannerTv.isVisible(),
                        flow = BookingFlow.NEW,
                    )
                )
                // Runs after the analytics event, so the event reflects the first config rather
                // than later state.
                activity.dispatchInitialState()
            }

            is BookingConfigState.Payload.Failure -> {
                activity.showRequestError(
                    isNetworkError = payload.isNetworkError,
                )
                // Stored after the error is shown so later retries know the failure was a network
                // one.
                activity.hasNetworkError = payload.isNetworkError
            }

            else -> Unit
        }
    }

}
