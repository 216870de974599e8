package app.booking.alternatetrips

import app.state.Outcome
import app.ui.model.MappedTripDaysToTripsUiModel
import app.ui.model.TripCategoriesFeatureFlagUiModel
import io.galvito.usecases.booking.book.exceptions.BookAlternateTripError

/**
 * Sealed class hierarchy representing the state of the alternate trips when it opens
 */

sealed class BookAlternateTripsState : Outcome {
    /**
     * States for loading the alternate trips list. They are kept apart from BookViewStatus so that
     * loading and booking can change on their own.
     */
    sealed class InitializeScreenState : BookAlternateTripsState() {

        /**
         * State before any load has started. It holds no data, so one shared object is enough.
         */
        object Uninitialized : InitializeScreenState()

        /**
         * Represents the successful initialization state of the alternate trips.
         *
         * @property mappedTripDaysToTrips is a mapped [TripDay] to [Trip] to [TripUiModel]
         * @property tripCategoriesFeatureFlag is the [TripCategoriesFeatureFlagUiModel].
         * @property delayInSearchResultEnabledFlag is a Boolean property indicating the status of the default TripSelectionFeature feature flag. If true, it enables a delay in search results
         * @property totalAlternateTripsCount is the total number of valid alternate trips.
         * @property prePickupTripsCount is the number of alternate trips before the pickup date.
         * @property postPickupTripsCount is the number of alternate trips after the pickup date.
         */
        data class Success(
            val mappedTripDaysToTrips: MappedTripDaysToTripsUiModel,
            val tripCategoriesFeatureFlag: TripCategoriesFeatureFlagUiModel,
            val delayInSearchResultEnabledFlag: Boolean,
            val totalAlternateTripsCount: Int,
            val prePickupTripsCount: Int,
            val postPickupTripsCount: Int
        ) : InitializeScreenState()

        /**
         * Represents an error state in initializing the alternate trips.
         *
         * @property throwable Throwable that encapsulates error that occurred during initialization
         */
        data class Error(val throwable: Throwable) : InitializeScreenState()
    }

    /**
     * States of the booking request, kept separate from the screen-initialization states.
     */
    sealed class BookViewStatus : BookAlternateTripsState() {

        /**
         * State when no booking request is in flight or has finished. It is a single shared
         * object.
         */
        object Idle : BookViewStatus()

        /**
         * Represents a successful bookAlternateTrips
         * */
        data class Success(val payload: BookPayload) : BookViewStatus()

        /**
         * Represents a failed attempt to initialize booking an alternate trip
         *
         * @property throwable Throwable that encapsulates error that occurred during the initialization process
         */
        data class Error(val throwable: Throwable) : BookViewStatus()

        /**
         * Sealed class representing the payload of [Success].
         */
        sealed class BookPayload {

            /**
             * Represents a successful outcome of booking an alternate trip
             * @property configs Wrapper object encapsulating variables needed for local reminder configs.
             */
            data class Success(val configs: LocalTripReminderConfigs) : BookPayload()

            /**
             * Represents a failed outcome of booking an alternate trip
             * @property error The detailed error that has occurred during the booking process.
             */
            data class Failure(val error: BookAlternateTripError) : BookPayload()
        }
    }
}
