/*
 * Collects these intents in one sealed Named hierarchy, so a when over them can be exhaustive
 * without an else branch. Requests that need no input are singleton objects. Those needing input
 * are data classes, so two instances with equal fields compare equal.
 */
package io.galvito.presentation.features.booking.landing

import app.state.Named
import app.ui.model.LocationUiModel

sealed class BookingLandingIntent : Named {
    object CheckUnratedBooking : BookingLandingIntent()
    object GetCurrentBooking : BookingLandingIntent()
    object GetUserInfo : BookingLandingIntent()
    data class RegisterPushNotificationTokenIntent(val token:String) : BookingLandingIntent()
    data class GetAllLines(val cityId: String): BookingLandingIntent()
    data class FilterAllLines(val filter: String): BookingLandingIntent()
    object GetWalletDetailsIntent : BookingLandingIntent()
    data class GetNearbyStationsIntent(val location: LocationUiModel) : BookingLandingIntent()
    /**
     * The location is nullable, so this intent can be sent when no current location is known.
     */
    data class RefreshSavedPlacesIntent(val userCurrentLocation: LocationUiModel?) : BookingLandingIntent()
    object PrepareDateSelectionIntent: BookingLandingIntent()
    /**
     * The date arrives as three separate integers that are not range-checked or combined here.
     */
    data class UpdateSelectedDateIntent(val year: Int, val monthOfYear: Int, val dayOfMonth: Int): BookingLandingIntent()
    object GetFeatureFlagsIntent: BookingLandingIntent()
}
