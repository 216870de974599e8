/*
 * Defines every action the booking details screen can send, as a sealed hierarchy whose members
 * all implement Named. Actions without input are singleton objects, while actions that need input
 * are data classes whose fields carry it and compare by value. Nested sealed classes group the
 * coach-mark actions and the two booking-info loads, so a when over either group, or over the
 * whole hierarchy, can be exhaustive.
 */
package io.galvito.presentation.features.booking.details

import io.galvito.remote.api.models.requests.CancelBookingFeedbackRequest
import app.state.Named
import app.ui.model.BookingInfoUiModel
import app.ui.model.LocationUiModel

sealed class BookingDetailsIntent : Named {

    object ToggleMapView : BookingDetailsIntent()

    object CheckIfRatedOnGooglePlay : BookingDetailsIntent()

    object CheckRideUnavailableLocationBannerConfig : BookingDetailsIntent()

    /** The trip-time coach mark of the details screen: whether to show it, and its dismissal. */
    sealed class CoachMarksIntent : BookingDetailsIntent() {
        object CheckBookingDetailsTripTimeCoachMarksStatus : CoachMarksIntent()

        object DismissBookingDetailsTripTimeCoachMarks : CoachMarksIntent()
    }

    /**
     * Each subclass overrides bookingId with its own constructor value, so a handler matching on
     * the group can read bookingId whichever of the two loads it received.
     */
    sealed class BookingDetailsInfo(private val id: String) : BookingDetailsIntent() {
        abstract val bookingId: String

        data class GetBookingDetailsInfo(override val bookingId: String) : BookingDetailsInfo(bookingId)

        data class RefreshBookingDetailsInfo(override val bookingId: String) : BookingDetailsInfo(bookingId)

    }

    data class GetWayPoints(
        val tripId: String,
        val tripType: BookingInfoUiModel.Trip.TripType,
        val bookingId: String,
        val pickUpStationId: String,
        val dropOffStationId: String
    ) : BookingDetailsIntent()

    /**
     * Unlike in GetWayPoints, the pickup station here is nullable, so this intent can be sent with
     * only a drop-off station.
     */
    data class GetTripConfig(
        val tripId: String,
        val dropOffStationId: String,
        val pickOffStationId: String?,
        val tripType: BookingInfoUiModel.Trip.TripType
    ) : BookingDetailsIntent()

    /**
     * The ping frequency is nullable, so this intent can be sent without one.
     */
    data class SubscribeToTripUpdates(
        val socketChannelID: String,
        val isRideStartedOrStopped: Boolean,
        val captainLocationPingFrequency: Long?
    ) : BookingDetailsIntent()

    data class GetDeductionFee(val bookingId: String) : BookingDetailsIntent()

    data class GetShareTripToken(val tripId: String) : BookingDetailsIntent()

    object SetRatedOnGooglePlay : BookingDetailsIntent()

    data class CancelBookingDetails(
        val bookingId: String,
        val location: LocationUiModel?,
        val showFeedBack: Boolean
    ) : BookingDetailsIntent()

    data class CancelBookingFeedback(
        val bookingId: String,
        val cancelBookingFeedbackRequest: CancelBookingFeedbackRequest
    ) : BookingDetailsIntent()
}
