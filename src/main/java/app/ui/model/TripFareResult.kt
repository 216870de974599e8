/*
 * Models the outcome of loading or changing a trip fare: a Success carrying fare details, or one
 * of three Failure kinds, each with an optional message.
 */
package app.ui.model

sealed class TripFareResult {

    sealed class Failure : TripFareResult() {
        abstract val message: String?

        data class InitializationFailure(override val message: String?) : Failure()

        data class RemovePromoFailure(override val message: String?) : Failure()

        data class SeatsUpdateFailure(override val message: String?) : Failure()
    }

    data class Success(val tripFare: TravelTripFareDetailsUiModel) : TripFareResult()
}
