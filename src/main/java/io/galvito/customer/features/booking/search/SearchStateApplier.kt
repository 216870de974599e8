/*
 * Applies fetched feature flags to the activity's fields, then opens the trip date sheet and the
 * time selection fragment and tracks that the search was opened.
 */
package io.galvito.customer.features.booking.search

import app.trips.search.GetFeatureFlagsViewState

internal class SearchStateApplier(private val activity: SearchResultsActivity) : (GetFeatureFlagsViewState.FeatureFlagsPayload) -> Unit {
    override fun invoke(it: GetFeatureFlagsViewState.FeatureFlagsPayload) {
        activity.pricingExperiment = it.leanPeakPricingFeatureFlag
        activity.searchFilters = it.tripCategoriesFeatureFlag
        activity.drivingAsWalkingEnabled = it.showDrivingAsWalkingEnabled
        activity.dynamicTripsEnabled = it.showAroundInDynamicTrips
        activity.fixedTripsEnabled = it.showAroundInFixedTrips
        activity.showPriceBreakdown = it.isNewMapFlagEnabled
        // The flags are stored first, so the sheet, the fragment and the tracking call that follow
        // see the updated values; trackSearchOpened also reads pricingExperiment back after it is
        // set.
        activity.showTripDateSheet(
            activity.pickUpLocation,
            activity.dropOffLocation,
            activity.preSelectedDate
        )
        activity.showTimeSelectionFragment()
        activity.trackSearchOpened(
            activity.pricingExperiment,
            it.showDrivingAsWalkingEnabled,
            it.showDelayComponent,
            it.searchRadiusExperiment
        )
    }
}
