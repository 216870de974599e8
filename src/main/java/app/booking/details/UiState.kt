/*
 * Describes, as a closed set of values, the states that can be emitted for booking details, all
 * under one sealed root that also implements Outcome. Most concerns are their own sealed group,
 * each with an idle object, a success or done case, and an error case carrying the failure. Live
 * ride updates, the rating flag and coach-mark visibility are single data classes with no idle or
 * error case. Because every group is sealed, an exhaustive when over UiState or a group stops
 * compiling when a case is added until that case is handled.
 */
package app.booking.details

import app.model2.BookingInfoItem
import app.model2.CancellationPolicy
import app.model2.RideUpdateItem
import app.state.Outcome
import app.trip.ui.NormeTraUiModel
import app.ui.model.DeductionFeesUiModel
import app.ui.model.TripUiModel
import io.galvito.remote.api.models.responses.ShareTripTokenRemote

sealed class UiState : Outcome {
    /**
     * Not a UiState itself; it only travels inside BookingState.Success as the optional
     * localTripReminderConfigs.
     */
    data class LocalTripReminderConfigs(val isEnabled: Boolean, val bufferTime: Long, val walkToStationFactor: Double)
    sealed class BookingState : UiState() {
        object BookingIdle : BookingState()
        /**
         * The last parameter has no default though several before it do, so a caller that skips
         * any defaulted field must pass isPickUpETATagFlagEnabled by name.
         */
        data class Success(
            val bookingItem: BookingInfoItem,
            val showAround: Boolean,
            val isCache: Boolean,
            val captainLocationPingsBuffer: Double,
            val showBrokenPromise: Boolean,
            val alternateTrips: List<*>? = null,
            val localTripReminderConfigs: LocalTripReminderConfigs? = null,
            val cancellationPolicy: CancellationPolicy? = null,
            val isPickUpETATagFlagEnabled : Boolean
        ) : BookingState()

        data class Error(val throwable: Throwable) : BookingState()
    }

    data class TripLocationUpdate(val busUpdate: RideUpdateItem.BusUpdateItem) : UiState()
    data class ETALocationUpdate(val etaUpdate: RideUpdateItem.ETAUpdateItem) : UiState()
    data class BrokenPromiseSocketUpdate(val brokenPromiseUpdateItem: RideUpdateItem.BrokenPromiseUpdateItem) : UiState()

    sealed class BannerState : UiState() {
        object BannerIdle : BannerState()
        data class Success(val isBannerEnabled: Boolean) : BannerState()
        data class Error(val throwable: Throwable) : BannerState()
    }

    sealed class ActionState : UiState() {
        object ActionIdle : ActionState()
        object ActionDone : ActionState()
        data class Error(val throwable: Throwable) : ActionState()
    }

    sealed class FeedbackState : UiState() {
        object FeedbackIdle : FeedbackState()
        data class Success(val showFeedBack: Boolean, val cancelFeedbackOptions: List<*>?) : FeedbackState()
        data class Error(val throwable: Throwable) : FeedbackState()
    }

    data class IsRatedOnGooglePlayBefore(val isRated: Boolean) : UiState()

    sealed class ShareTripState : UiState() {
        object ShareTripIdle : ShareTripState()
        data class Success(val shareTripResponse: ShareTripTokenRemote) : ShareTripState()
        data class Error(val throwable: Throwable) : ShareTripState()
    }

    sealed class PaymentState : UiState() {
        object PaymentIdle : PaymentState()
        data class Success(val deductionFee: DeductionFeesUiModel) : PaymentState()
        data class Error(val throwable: Throwable) : PaymentState()
    }



    sealed class RouteDetailState : UiState() {
        object RouteDetailIdle : RouteDetailState()
        data class Success(val routeUiModel: NormeTraUiModel) : RouteDetailState()
        /**
         * Unlike the other error cases this holds an Exception, so a failure typed only as
         * Throwable cannot be wrapped here directly.
         */
        data class Error(val ex: Exception) : RouteDetailState()
    }

    sealed class RouteState : UiState() {
        object RouteIdle : RouteState()
        data class Success(val routeUiModel: TripUiModel) : RouteState()
        data class Error(val throwable: Throwable) : RouteState()
    }

    data class CoachMarksResult(val isVisible: Boolean) : UiState()

    /**
     * A root-level idle, separate from the idle object inside each group.
     */
    object IdleState : UiState()
}
