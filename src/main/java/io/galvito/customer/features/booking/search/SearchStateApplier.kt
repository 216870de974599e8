package io.galvito.customer.features.booking.search

import app.trips.search.GetFeatureFlagsViewState

private class SearchStateApplier(private val activity: SearchResultsActivity) : (GetFeatureFlagsViewState.FeatureFlagsPayload) -> Unit {
    /**
     * The flags must be stored before the date sheet opens and the views are built, since both
     * read these activity fields.
     */
    override fun invoke(it: GetFeatureFlagsViewState.FeatureFlagsPayload) {
        activity.pricingExperiment = it.leanPeakPricingFeatureFlag
        activity.searchFiltersEnabled = it.tripCategoriesFeatureFlag
        activity.drivingAsWalkingEnabled = it.showDelayComponent
        activity.dynamicTripsEnabled = it.showAroundInFixedTrips
        activity.fixedTripsEnabled = it.showAroundInDynamicTrips
        activity.showPriceBreakdown = it.isNewMapFlagEnabled
        activity.openTripDateSheet(
            activity.pickUpLocation,
            activity.dropOffLocation,
            activity.preSelectedDate
        )
        activity.setupViews()
        // Reports the stored pricing experiment value along with two flags taken straight from the
        // payload.
        activity.trackSearchOpened(
            activity.pricingExperiment,
            it.showDrivingAsWalkingEnabled,
            it.searchRadiusExperiment
        )
    }
}
