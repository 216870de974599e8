/*
 * Models every state the booking confirmation screen can be in as a closed hierarchy of
 * BookingState values, each of which is also an Outcome. Most operations get their own sealed
 * subgroup with an idle singleton plus Success and Error variants, so a `when` over one subgroup
 * can be exhaustive, and that channel can be put back to idle without touching the others. Several
 * subgroups wrap their success data in a nested payload sealed class, which is not itself a
 * BookingState. SeatLockState, ResetState, DismissState and CancelState hold only an idle object.
 */
package app.booking.confirm

import app.model2.DateTimeItem
import app.model2.PriceItem
import app.seating.PassengerDetailsState
import app.state.Outcome
import app.ui.form.PassengerDetailsUiSchemaItem
import app.ui.model.CancellationPolicyUiModel
import app.ui.model.CommuterPackageConfigUiModel
import app.ui.model.FareBreakDownUiModel
import app.ui.model.TripInfoUiModel
import app.ui.model.TripPriceUiModel
import app.ui.model.TripUiModel
import app.ui.model.UserDebtUiModel
import io.galvito.usecases.booking.book.exceptions.BookingError

/**
 * Defines all possible UI states for the Booking Confirmation flow.
 */
sealed class BookingState:Outcome {

    /**
     * Represents book base screen state
     * Initial state when booking screen opens
     */
    data class InitialResult(
        val ridePrice: TripPriceUiModel,
        val availableSeatsCount: Int,
        val isCommuterPackageApplied:Boolean,
        val shouldShowChangePaymentBadge: Boolean,
        val userHasCard: Boolean,
        val isPackageCrossSellFlagEnabled: Boolean
        ,val showToggleViewNudge:Boolean
    ):BookingState()

    /**
     * Indicates the result of a payment transaction.
     */
    sealed class PaymentResult : BookingState() {
        /**
         * Idle variants are data-free `object` singletons, so equality checks against them compare
         * identity rather than fields.
         */
        object PaymentResultIdle : PaymentResult()
        /**
         * The URL is nullable, so a successful payment may still carry no URL to open.
         */
        data class Success(val paymentUrl: String?) : PaymentResult()
        data class Error(val throwable: Throwable) : PaymentResult()
    }

    /**
     * Represents different states of seat change operations.
     *
     * Tracks:
     * - Number of seats changed ie added seats
     * - Updated trip price after seat addition/removal.
     * - Passenger details status.
     * - Error states.
     */
    sealed class SeatChangeResult : BookingState() {
        object SeatChangeIdle : SeatChangeResult()
        data class Success(
            val newSeatsCount: Int, val tripPrice: TripPriceUiModel,
            val passengersDetailsStatus: PassengerDetailsState
        ) : SeatChangeResult()

        /**
         * The passenger details status is non-null here, even when the seat change fails, so the
         * form state travels with the error.
         */
        data class Error(
            val throwable: Throwable,
            val passengersDetailsStatus: PassengerDetailsState
        ) : SeatChangeResult()
    }

    /**
     * Parallels SeatChangeResult, but here Error carries only the throwable and Success allows a
     * null passenger details status.
     */
    sealed class SeatChangeOutcome : BookingState() {
        object SeatChangeOutcomeIdle : SeatChangeOutcome()
        data class Success(
            val newSeatsCount: Int, val tripPrice: TripPriceUiModel,
            val passengersDetailsStatus: PassengerDetailsState?
        ) : SeatChangeOutcome()

        data class Error(val throwable: Throwable) : SeatChangeOutcome()
    }

    /**
     * A plain data class with no idle or error sibling; it pairs the submitted code with the trip
     * price that goes with it.
     */
    data class ApplyPromoCodeResult(
        val promotionCode: String,
        val tripPrice: TripPriceUiModel) : BookingState()

    /**
     * Has no Error variant, so only idle and a loaded debt can be expressed.
     */
    sealed class UserDebtState : BookingState() {
        object UserDebtIdle : UserDebtState()
        data class UserDebtSuccess(val userDebt: UserDebtUiModel) : UserDebtState()
    }

    sealed class BookingConfirmationState : BookingState() {
        object BookingConfirmationIdle : BookingConfirmationState()
        /**
         * Success wraps a payload that can itself be Failure, so a BookingError can arrive inside
         * Success, while Error holds a raw Throwable.
         */
        data class Success(val payload: BookingConfirmationPayload) : BookingConfirmationState()
        data class Error(val throwable: Throwable) : BookingConfirmationState()

        /** Payload carried by a successful confirmation; not a state itself. */
        sealed class BookingConfirmationPayload {
            /**
             * Every field is nullable, so each one needs a null check before use.
             */
            data class Success(
                val isFirstBooking: Boolean?,
                val bookingId: String?,
                val price: PriceItem?,
                val pickUpTime: DateTimeItem?,
                val paymentUrl: String?
            ) : BookingConfirmationPayload()

            data class Failure(val error: BookingError) : BookingConfirmationPayload()
        }
    }

    sealed class PromoSubmitState : BookingState() {
        object PromoSubmitIdle : PromoSubmitState()
        data class Success(val payload: PromoSubmitPayload) : PromoSubmitState()
        data class Error(val throwable: Throwable) : PromoSubmitState()
        /**
         * Has a single Success variant, so matching on the payload is exhaustive with one branch.
         */
        sealed class PromoSubmitPayload {
            data class Success(val tripPrice: TripPriceUiModel): PromoSubmitPayload()
        }
    }

    sealed class RideDetailsState : BookingState() {
        object RideDetailsIdle : RideDetailsState()
        data class Success(val payload: RideDetailsPayload) : RideDetailsState()
        data class Error(val throwable: Throwable) : RideDetailsState()
        sealed class RideDetailsPayload {
            data class Success(val tripPrice: TripPriceUiModel): RideDetailsPayload()
        }
    }

    sealed class FareState : BookingState() {
        object FareIdle : FareState()
        data class Success(val payload: FarePayload) : FareState()
        data class Error(val throwable: Throwable) : FareState()
        sealed class FarePayload {
            data class Success(
                val tripPrice: TripPriceUiModel,
            ) : FarePayload()
        }
    }

    /**
     * Has no Success or Error variant; this state can only be idle.
     */
    sealed class SeatLockState : BookingState() {
        object SeatLockIdle : SeatLockState()
    }

    sealed class ResetState : BookingState() {
        object ResetIdle : ResetState()
    }

    sealed class RouteState : BookingState() {
        object RouteIdle : RouteState()
        data class Success(
            val routeUiModel: TripUiModel
        ) : RouteState()

        data class Error(val throwable: Throwable) : RouteState()
    }

    sealed class BookingRequestState : BookingState() {
        object BookingRequestIdle : BookingRequestState()
        /**
         * The payment options and promotions lists are star-projected, so their elements read as
         * Any? and must be cast before use; promotions may also be null.
         */
        data class Success(
            val userDebt: UserDebtUiModel,
            val tripInfo: TripInfoUiModel,
            val paymentOptions: List<*>,
            val commuterPackageConfig: CommuterPackageConfigUiModel?,
            val promotions: List<*>?,
            val fareBreakdown: FareBreakDownUiModel?,
            val cancellationPolicy: CancellationPolicyUiModel?,
            val isPackageCrossSellFlagEnabled: Boolean,
            val autoApplyPromoCodeFirstRide: String?,
            val bookingSchema: PassengerDetailsUiSchemaItem?
        ) : BookingRequestState()

        data class Error(val throwable: Throwable) : BookingRequestState()
    }

    sealed class ReminderState : BookingState() {
        object ReminderIdle : ReminderState()
        /**
         * Bundles the booking id, a reminder on/off flag, two Long timing values and a Double
         * walking factor; no units are declared for the Long values.
         */
        data class Success(val bookingId: String, val isSetReminder: Boolean, val pickUpTime: Long, val pickUpBuffer: Long, val walkToStationFactor: Double) : ReminderState()
    }

    sealed class DismissState : BookingState() {
        object DismissIdle : DismissState()
    }

    /**
     * Like DismissState above, the only value is the idle object.
     */
    sealed class CancelState : BookingState() {
        object CancelIdle : CancelState()
    }
}
