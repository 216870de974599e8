/*
 * Defines the closed set of results that trip-search work reports as Outcome values: recommended
 * trips, the raw search response, feature flags, a trip request and a trip position. Most
 * operations use a Loading, Success, Error set, where Error wraps the Throwable that ended the
 * work. GetFeatureFlags and TripPositionOutcome have no Loading case. Because each level is
 * sealed, a when over these types can be exhaustive, so a new case must be handled wherever such a
 * when exists.
 */
package app.trips.search

import app.state.Outcome
import app.ui.model.ApiExperimentVariant
import app.ui.model.SearchRadiusExperimentUiModel
import app.ui.model.SearchTripsResponseUiModel
import app.ui.model.TripCategoriesFeatureFlagUiModel
import app.ui.model.Trip
import org.joda.time.DateTime

sealed class SearchTripsOutcome : Outcome {

    sealed class RecommendationsOutcome : SearchTripsOutcome() {

        sealed class RecommendedTripsOutcome : RecommendationsOutcome() {
            object Loading : RecommendedTripsOutcome()

            /**
             * Carries both the full response and the recommended subset, with
             * noResultsForSelectedTime kept as a separate flag rather than read from an empty
             * list.
             */
            data class Success(
                val response: SearchTripsResponseUiModel,
                val recommendedTrips: List<Trip>,
                val noResultsForSelectedTime: Boolean,
            ) : RecommendedTripsOutcome()

            data class Error(val throwable: Throwable) :
                RecommendedTripsOutcome()
        }

        sealed class TripResponseOutcome : RecommendationsOutcome() {
            object Loading : TripResponseOutcome()

            data class Success(val response: SearchTripsResponseUiModel) :
                TripResponseOutcome()

            data class Error(val throwable: Throwable) :
                TripResponseOutcome()
        }
    }

    /**
     * Reports every flag in one value, and searchRadiusExperiment is its only nullable field.
     */
    data class GetFeatureFlags(
        val showAroundInFixedTrips: Boolean,
        val showAroundInDynamicTrips: Boolean,
        val tripCategoriesFeatureFlag: TripCategoriesFeatureFlagUiModel,
        val leanPeakPricingFeatureFlag: ApiExperimentVariant,
        val showDrivingAsWalkingEnabled: Boolean,
        val showDelayComponent: Boolean,
        val searchRadiusExperiment: SearchRadiusExperimentUiModel?,
        val isNewMapFlagEnabled: Boolean
    ) : SearchTripsOutcome()

    sealed class RequestTripOutcome : SearchTripsOutcome() {
        object RequestTripLoading : RequestTripOutcome()
        /**
         * Every field defaults to null, so Success() with no arguments is valid and readers must
         * handle each value being absent.
         */
        data class Success(
            val requestedLinePosition: Int? = null,
            val selectedTime: DateTime? = null,
            val requestId: String? = null,
        ) : RequestTripOutcome()

        data class Error(val throwable: Throwable) :
            RequestTripOutcome()
    }

    sealed class TripPositionOutcome : SearchTripsOutcome() {
        data class Success(val trip: Trip.FixedTrip, val position: Int) :
            TripPositionOutcome()

        data class Error(val throwable: Throwable) :
            TripPositionOutcome()
    }
}
