/*
 * Defines every action the booking confirmation screen can send as one sealed hierarchy, so code
 * that handles ConfirmBookingIntent with a when expression can cover all cases. Each case carries
 * only the data its action needs. Most trip cases repeat the trip id, trip type and pickup and
 * drop-off ids. The objects carry nothing. All fields are read-only vals, so an intent cannot be
 * changed once it is built.
 */
package io.galvito.presentation.features.booking.confirm

import app.ui.model.BookingMethod
import app.ui.model.LocationUiModel
import app.ui.model.PaymentMethodUiModel
import app.ui.model.PriceUiModel
import app.ui.model.Trip
import app.ui.model.TripPriceUiModel
import app.ui.model.UserDebtUiModel
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.place.SelectedPlaceUiModel
import app.state.Named

/**
 * Sealed, so no subclasses exist outside this file. Objects compare by identity and data classes
 * compare by their fields.
 */
sealed class ConfirmBookingIntent : Named {

    /**
     * Carries the price, seat count and commuter package flag the screen starts from.
     */
    data class InitialIntent(
        val ridePrice: TripPriceUiModel,
        val availableSeatsCount: Int,
        val isCommuterPackageApplied: Boolean
    ) : ConfirmBookingIntent()

    /**
     * Abstract with a protected constructor, so it cannot be created directly. Only a subclass can
     * create one, and a when branch must match it with an is check.
     */
    abstract class AuthorizeCardIntent protected constructor() : ConfirmBookingIntent()

    /**
     * Carries the seat count from before the change, where UpdateSeatsCount carries the new one.
     * Every other field is the same in both.
     */
    data class UpdatePassengersDetailsStatus(
        val oldSeatsCount: Int,
        val tripId: String,
        val tripType: Trip.TripType,
        val pickupId: String,
        val dropOffId: String,
        val promotionCode: String?,
        val subscriptionId: String?,
        val searchSessionId: String?
    ) : ConfirmBookingIntent()

    object CardNotAuthorizeIntent : ConfirmBookingIntent()

    object MpesaScreenIntent : ConfirmBookingIntent()

    data class UpdateSeatsCount(
        val newSeatsCount: Int,
        val tripId: String,
        val tripType: Trip.TripType,
        val pickupId: String,
        val dropOffId: String,
        val promotionCode: String?,
        val subscriptionId: String?,
        val searchSessionId: String?
    ) : ConfirmBookingIntent()

    /**
     * Holds a non-null code together with the price that already includes it, so the receiver does
     * not need to work out the price again.
     */
    data class ApplyPromoCode(val promotionCode: String, val updatedPrice: TripPriceUiModel) : ConfirmBookingIntent()

    /**
     * Holds the full booking request, including the price the user saw as expectedPrice and the
     * chosen payment and booking methods.
     */
    data class BookTrip(
        val tripId: String,
        val tripType: Trip.TripType,
        val pickupId: String,
        val dropOffId: String,
        val promotionCode: String?,
        val seatCount: Int,
        val expectedPrice: PriceUiModel,
        val paymentMethod: PaymentMethodUiModel,
        val searchSessionId: String?,
        val location: LocationUiModel?,
        val bookingMethod: BookingMethod,
        val subscriptionId: String?,
        val selectedPlaceSuggestionInfo: SelectedPlaceSuggestionInfoUiModel?
    ) : ConfirmBookingIntent()

    data class UserDebt(val userDebt: UserDebtUiModel) : ConfirmBookingIntent()

    data class ApplyCommuterPackage(
        val seatsCount: Int,
        val tripId: String,
        val tripType: Trip.TripType,
        val pickupId: String,
        val dropOffId: String,
        val subscriptionId: String?,
        val searchSessionId: String?
    ) : ConfirmBookingIntent()

    /**
     * Unlike ApplyCommuterPackage, this has no subscriptionId.
     */
    data class UnApplyCommuterPackage(
        val seatsCount: Int,
        val tripId: String,
        val tripType: Trip.TripType,
        val pickupId: String,
        val dropOffId: String,
        val searchSessionId: String?
    ) : ConfirmBookingIntent()

    /**
     * Has no promotionCode field; the code to remove is not named here.
     */
    data class RemoveAppliedPromoCode(
        val tripId: String,
        val tripType: Trip.TripType,
        val pickupId: String,
        val dropOffId: String,
        val seatsCount: Int,
        val subscriptionId: String?,
        val searchSessionId: String?
    ) : ConfirmBookingIntent()

    object ToggleFullTripOverViewIntent : ConfirmBookingIntent()

    object DismissMapToggleViewNudgeIntent : ConfirmBookingIntent()

    data class GetWayPoints(
        val tripId: String,
        val tripType: Trip.TripType,
        val pickupLocation: SelectedPlaceUiModel?,
        val dropOffLocation: SelectedPlaceUiModel?,
        val pickupStationId: String,
        val dropOffStationId: String
    ) : ConfirmBookingIntent()

    data class GetBookingConfig(
        val tripId: String,
        val tripType: Trip.TripType,
        val pickupStationId: String,
        val dropOffStationId: String,
        val searchSessionId: String?
    ) : ConfirmBookingIntent()

    /**
     * bookingId may be null; both times are plain Long values.
     */
    data class SetTimelyReminder(
        val bookingId: String?,
        val durationToStation: Long,
        val pickUpTime: Long
    ) : ConfirmBookingIntent()
}
