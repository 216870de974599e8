/*
 * Carries the booking confirmation screen's analytics payload. The event name comes from the
 * NamedItem base. A nested enum turns the rider's commuter package config into a package state.
 */
package app.events

import app.analytics.NamedItem
import app.analytics.events.PricingType
import app.analytics.events.ScreenBookingConfirmationEvent
import app.analytics.events.SearchScope
import app.ui.model.CommuterPackageConfigUiModel

/**
 * The booking confirmation screen shown with its trip's configuration: the default payment, where
 * the rider came from, the promotions, seats and route stops offered, the package state and the
 * parts the screen shows. Sent by the screen's payment-config handler once the config loads.
 */
class ConfirmBookingScreenEvent(
    val tripId: String,
    val defaultPayment: String,
    val referrer: SearchScope,
    val type: PricingType,
    val packageCrossSellExperiment: ScreenBookingConfirmationEvent.CrossSellExperiment,
    val promosCount: Int,
    val version: Int,
    val availableSeats: Int,
    val isMapRouteDisplayed: Boolean,
    val isVoucherApplied: Boolean,
    val routeStopsCount: Int,
    val packageStatus: PackageStatus,
    val hasPromoOffer: Boolean,
    val sessionId: String?,
    val hasBookingSchema: Boolean,
    val isPaymentInfoBannerShown: Boolean,
    val flow: BookingFlow,
) : NamedItem("screen_booking_confirmation") {

    /** Whether the trip comes with the rider's commuter package, and in which state. */
    enum class PackageStatus {
        NONE, PENDING_PAYMENT, SUBSCRIBED;

        companion object {
            /**
             * A null config gives NONE. A subscription state named SUBSCRIBED gives SUBSCRIBED,
             * and every other state name gives PENDING_PAYMENT. States are matched by name, so the
             * config's own state type does not need to be this enum.
             */
            fun from(packageInfo: CommuterPackageConfigUiModel?): PackageStatus = when {
                packageInfo == null -> NONE
                packageInfo.subscriptionState.name == SUBSCRIBED.name -> SUBSCRIBED
                else -> PENDING_PAYMENT
            }
        }
    }
}
