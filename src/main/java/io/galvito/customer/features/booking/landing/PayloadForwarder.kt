/*
 * Applies a saved-places refresh by passing only its home and work visibility setting on to the
 * activity.
 */
package io.galvito.customer.features.booking.landing

import app.booking.landing.BookingLandingViewState

internal class PayloadForwarder(private val activity: BookingLandingActivity) : (BookingLandingViewState.RefreshSavedPlacesViewState.RefreshSavedPlacesPayload) -> Unit {
    override fun invoke(payload: BookingLandingViewState.RefreshSavedPlacesViewState.RefreshSavedPlacesPayload) {
        activity.setSavedHomeAndWorkVisibility(payload.savedHomeAndWorkVisibility)
    }
}
