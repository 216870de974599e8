/*
 * Handles the result of loading the booking configuration. On success it fills the trip and fare
 * views, then either enables the payment button or marks passenger details as empty. It then draws
 * the map with the payload's commuter package, logs a ConfirmBookingScreenEvent, and finally
 * dispatches the activity's initial state. On failure it shows the request error and records
 * whether it was a network error; any other payload is ignored.
 */
package io.galvito.customer.features.booking.confirm

import app.dispatch.Analytics
import app.booking.confirm.BookingConfigViewState
import app.events.BookingFlow
import app.events.ConfirmBookingScreenEvent
import app.events.ConfirmBookingScreenEvent.PackageStatus
import app.ext.isVisible
import app.seating.PassengerDetailsState

internal class PaymentEventHandler(
    private val activity: ConfirmBookingActivity,
) {

    fun handlePaymentEvent(payload: BookingConfigViewState.BookingConfigPayload) {
        when (payload) {
            is BookingConfigViewState.BookingConfigPayload.Success -> {
                activity.applyTripStateUi(
                    data = payload,
                )
                activity.applyFareDetails(
                    price = payload.tripInfo.tripPrice,
                )
                // Without a booking schema the pay button is enabled at once. With one, passenger
                // details start as Empty and the button is left as it is here.
                if (payload.bookingSchema == null) {
                    ConfirmBookingActivity.getBinding(activity).paymentButton.loginButtonTV.isEnabled = true
                } else {
                    activity.applyPassengerDetailsStatus(
                        status = PassengerDetailsState.Empty,
                    )
                }
                // Uses the payload's commuter package config rather than the one stored on the
                // activity.
                activity.drawMap(
                    tripRoutes = activity.mapDataModel,
                    packageInfo = payload.commuterPackageConfig,
                )
                // isPaymentInfoBannerShown reads the banner's visibility at the moment of
                // tracking, after the views above have been updated.
                Analytics.track(
                    ConfirmBookingScreenEvent(
                        activity.trip.id,
                        activity.paymentMethod?.type?.name?.lowercase() ?: "",
                        activity.referrer,
                        activity.tripTypeAnalytics,
                        activity.crossSellExperiment,
                        activity.promotions.size,
                        2,
                        activity.availableSeatsCount,
                        true,
                        activity.appliedVoucher != null,
                        activity.routeStopsCount(activity.mapDataModel),
                        PackageStatus.from(payload.commuterPackageConfig),
                        hasPromoOffer = payload.autoApplyPromoCodeFirstRide != null,
                        sessionId = activity.bookingSessionId,
                        hasBookingSchema = payload.bookingSchema != null,
                        isPaymentInfoBannerShown = ConfirmBookingActivity.getBinding(activity).paymentInfoBannerTv.isVisible(),
                        flow = BookingFlow.NEW,
                    )
                )
                // Runs last, after the UI and the analytics event for this config are done.
                activity.dispatchInitialState()
            }

            is BookingConfigViewState.BookingConfigPayload.Failure -> {
                activity.showRequestError(
                    isNetworkError = payload.isNetworkError,
                )
                // The network-error flag is kept on the activity after the error has been
                // displayed.
                activity.hasNetworkError = payload.isNetworkError
            }

            else -> Unit
        }
    }

}
