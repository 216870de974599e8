/*
 * Copies feature-flag values from the payload into activity state and updates the time intent
 * button. It then asks for user info by emitting GetUserInfo on the activity's relay and hides the
 * rating view.
 */
package io.galvito.customer.features.booking.landing

import app.booking.landing.BookingLandingViewState
import io.galvito.presentation.features.booking.landing.BookingLandingIntent

internal class UserDataHandler(
    private val activity: BookingLandingActivity,
) : (BookingLandingViewState.FeatureFlagsViewState.FeatureFlagsPayload) -> kotlin.Unit {
    override operator fun invoke(payload: BookingLandingViewState.FeatureFlagsViewState.FeatureFlagsPayload): kotlin.Unit = Unit
    .apply {
        // Each setter receives the payload flag exactly as passed here; isTimeIntentEnabled feeds
        // both setHasActiveBooking and the button update.
        activity.setHasActiveBooking(payload.isTimeIntentEnabled)
        activity.setHasPendingLocation(payload.isHSSEnabledAtLocationDisabled)
        activity.setMapReady(payload.isTravelAggregatorRidesPaymentEnabled)
        activity.setMapEnabled(payload.isFreeRidesMenuItemEnabled)
        activity.setLocationEnabled(payload.isNewHomeScreenExperimentEnabled)
        activity.updateTimeIntentButton(payload.isTimeIntentEnabled)
        // GetUserInfo is emitted only after every flag above has been stored on the activity.
        activity.getUserInfoRelay().onNext(BookingLandingIntent.GetUserInfo)
        activity.hideRatingViewFor()
    }
}
