/*
 * Holds the status, an optional FeatureFlagsPayload and error text, starting as IDLE with both
 * left null; data and message only read back payload and errorMessage.
 */
package app.trips.search

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.ApiExperimentVariant
import app.ui.model.SearchRadiusExperimentUiModel
import app.ui.model.TripCategoriesFeatureFlagUiModel

data class GetFeatureFlagsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: FeatureFlagsPayload? = null,
    override val errorMessage: String? = null
) : ViewState<GetFeatureFlagsViewState.FeatureFlagsPayload>(status, payload, errorMessage) {
    val data: FeatureFlagsPayload?
        get() = payload

    val message: String?
        get() = errorMessage

    /**
     * Bundles all flag values read together; searchRadiusExperiment is the only nullable field, so
     * every other flag must be supplied to build a payload.
     */
    data class FeatureFlagsPayload(
        val showAroundInFixedTrips: Boolean,
        val showAroundInDynamicTrips: Boolean,
        val tripCategoriesFeatureFlag: TripCategoriesFeatureFlagUiModel,
        val leanPeakPricingFeatureFlag: ApiExperimentVariant,
        val showDrivingAsWalkingEnabled: Boolean,
        val showDelayComponent: Boolean,
        val searchRadiusExperiment: SearchRadiusExperimentUiModel?,
        val isNewMapFlagEnabled: Boolean,
    )
}
