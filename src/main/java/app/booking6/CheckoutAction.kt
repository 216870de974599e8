/*
 * Models the outcomes of a checkout flow as a closed hierarchy rooted in Outcome. Nested sealed
 * families group the states for promo codes, payment, booking results, fare detail updates and
 * fare detail loading. Because each family is sealed, a `when` over one of them can be exhaustive
 * without an else branch, so adding a subclass makes every such `when` need updating. Objects are
 * states that carry no data, while data classes carry the payload or error for their state.
 */
package app.booking6

import app.seating.CarrierName
import app.state.Outcome
import app.travel.model.BookingTravelTripUiModel
import app.travel.model.SeatMapAvailability
import app.travel.model.SeatMapState
import app.travel.model.TravelPaymentConfigFareDetailsUIModel
import app.form.field.BookingModel
import app.ui.model.PriceUiModel
import app.ui.model.PaymentResultUiModel
import app.ui.model.PromoState
import app.ui.model.TravelTripFareDetailsUiModel
import app.ui.model.TripFareResult

sealed class CheckoutAction : Outcome {

    // Implements Outcome directly and is not itself a CheckoutAction.
    sealed class InitializeCheckout : Outcome {

        /**
         * A parameterless singleton that marks the not-yet-initialized state, as opposed to
         * InitializeCheckoutParameters.
         */
        object Uninitialized : InitializeCheckout()

        data class InitializeCheckoutParameters(
            val promoCodeSummary: PromoState,
            val initialBookingState: SeatMapState,
            val travelPayment: PaymentResultUiModel,
            val carrierPolicy: CarrierName,
            val tripFareStateUiModel: TripFareResult,
            val bookingConfig: SeatMapAvailability

        ) : InitializeCheckout()
    }

    data class ApplyPromoCode(val promoCode: String, val fareDetails: TravelTripFareDetailsUiModel) : CheckoutAction()

    sealed class PaymentAction : CheckoutAction() {

        object PaymentIdle : PaymentAction()

        data class InWebViewPayment(
            val url: String,
            val postPaymentRedirectionUrl: String,
            val paymentReferenceId: String,
            val fareDetails: TravelPaymentConfigFareDetailsUIModel

        ) : PaymentAction()

        sealed class PaymentError : PaymentAction() {

            /**
             * Takes an Exception, unlike the booking and fare failures, which accept any
             * Throwable.
             */
            data class GenericPaymentError(val e: Exception) : PaymentError()

            object PaymentDeclined : PaymentError()

            object PaymentInterrupted : PaymentError()

            object PaymentCancelled : PaymentError()

            object SeatsNotSelected : PaymentError()

            object PassengerDetailsMissing : PaymentError()

            object PassengerDetailsOutdated : PaymentError()
        }
    }

    sealed class BookingResult : CheckoutAction() {

        data class BookingSuccess(val travelTrip: BookingTravelTripUiModel) : BookingResult()

        object BookingIdle : BookingResult()

        sealed class BookingFailure : BookingResult() {
            /**
             * Has the same three fields as PaymentFailure, so handlers can tell the two apart only
             * by matching the class.
             */
            data class GeneralBookingFailure(
                val title: String,
                val message: String,
                val externalErrorCodes: List<*>
            ) : BookingFailure()

            data class PaymentFailure(
                val title: String,
                val message: String,
                val externalErrorCodes: List<*>
            ) : BookingFailure()

            data class BookingGeneralError(val throwable: Throwable) : BookingFailure()
        }
    }

    sealed class FareDetailsUpdate : CheckoutAction() {
        data class SuccessfulFareDetailsUpdate(
            val selectedSeatsCount: Int,
            val fareClassesList: List<*>,
            val seatsFareDetails: PriceUiModel,
            val fareDetails: TravelTripFareDetailsUiModel
        ) : FareDetailsUpdate()

        /**
         * Carries the same Throwable payload as FareDetailsUpdateFailure, so the two differ only
         * by type.
         */
        data class FailedFareDetailsUpdate(
            val throwable: Throwable
        ) : FareDetailsUpdate()

        data class FareDetailsUpdateFailure(val throwable: Throwable) : FareDetailsUpdate()

        object FareDetailsUpdateIdle : FareDetailsUpdate()
    }

    sealed class FareDetailsLoad : CheckoutAction() {

        data class FareDetailsLoaded(val fareDetails: TravelTripFareDetailsUiModel) : FareDetailsLoad()

        object FareDetailsLoading : FareDetailsLoad()

        /**
         * Any FareDetailsLoadFailure exposes throwable without a match on its subclass. Each data
         * subclass overrides it so that the subclass's equals, hashCode and toString include the
         * error.
         */
        sealed class FareDetailsLoadFailure(open val throwable: Throwable) : FareDetailsLoad() {
            data class GeneralError(override val throwable: Throwable) : FareDetailsLoadFailure(throwable)

            data class FareDetailsUpdateError(override val throwable: Throwable) : FareDetailsLoadFailure(throwable)
        }
    }

    /**
     * The list is stored as given, and nothing here rejects an empty list or duplicate entries.
     */
    data class UpdatePassengerDetails(
        val passengerDetails: List<BookingModel>
    ) : CheckoutAction()
}
