/*
 * Holds the values needed to set up trip confirmation: seat counts, the price, and flags for the
 * card, payment badge, commuter package and map nudge.
 */
package app.booking.confirm

import app.ui.model.TripPriceUiModel

data class InitTripViewStatePayload(
        val defSeatsCount: Int,
    val tripPrice: TripPriceUiModel,
    val availableSeatsCount: Int,
        val isCommuterPackageApplied: Boolean,
        val shouldShowChangePaymentBadge: Boolean,
        val userHasCard: Boolean,
        val showMapToggleViewNudge: Boolean
)
