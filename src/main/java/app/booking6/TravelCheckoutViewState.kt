/*
 * Holds the checkout screen's state as eight separate sub-states, each a ViewState with a status,
 * an optional payload and an optional error message. Every sub-state defaults to IDLE with no
 * payload and no error, so a default-built TravelCheckoutViewState starts with all parts idle. The
 * outer class hands all eight sub-states, in declaration order, to CombinedSources. Because these
 * are data classes, a change is made with copy, which replaces one sub-state and keeps the others.
 */
package app.booking6

import app.payment.config.PaymentConfigUiModel
import app.seating.CarrierName
import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.travel.model.BookingResult
import app.travel.model.SeatMapAvailability
import app.travel.model.SeatMapState
import app.ui.model.PaymentResultUiModel
import app.ui.model.PriceUiModel
import app.ui.model.PromoState
import app.ui.model.TripFareResult
import combined.sources.CombinedSources

/**
 * The property list and the argument list passed to CombinedSources follow the same order, so
 * adding or removing a sub-state means editing both.
 */
data class TravelCheckoutViewState(
    val promoCodeSummaryViewState: PromoCodeSummaryViewState = PromoCodeSummaryViewState(),
    val bookingStatusViewState: BookingStatusViewState = BookingStatusViewState(),
    val paymentViewState: PaymentViewState = PaymentViewState(),
    val policyViewState: PolicyViewState = PolicyViewState(),
    val tripFareViewState: TripFareViewState = TripFareViewState(),
    val proceedToPaymentViewState: ProceedToPaymentViewState = ProceedToPaymentViewState(),
    val confirmBookingViewState: ConfirmBookingViewState = ConfirmBookingViewState(),
    val bookingConfigViewState: BookingConfigViewState = BookingConfigViewState()
) : CombinedSources(
    promoCodeSummaryViewState,
    bookingStatusViewState,
    paymentViewState,
    policyViewState,
    tripFareViewState,
    proceedToPaymentViewState,
    confirmBookingViewState,
    bookingConfigViewState
) {
    /**
     * Each sub-state overrides status, payload and errorMessage and passes them straight to the
     * ViewState constructor, so the base class and the data-class fields used by equals and copy
     * hold the same values.
     */
    data class PromoCodeSummaryViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: PromoCodeSummaryPayload? = null,
        override val errorMessage: String? = null
    ) : ViewState<PromoCodeSummaryViewState.PromoCodeSummaryPayload>(
        status = status,
        payload = payload,
        errorMessage = errorMessage
    ) {
        /**
         * Keeps the PromoState from the start alongside the current one, so both are available
         * from a single payload.
         */
        data class PromoCodeSummaryPayload(
            val initialState: PromoState,
            val currentState: PromoState
        )
    }
    /**
     * The payload here is a SeatMapState, not a booking-specific type.
     */
    data class BookingStatusViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: SeatMapState? = null,
        override val errorMessage: String? = null
    ) : ViewState<SeatMapState>(
        status = status,
        payload = payload,
        errorMessage = errorMessage
    )

    /**
     * The payload is a PaymentResultUiModel, or null while no payment result is held.
     */
    data class PaymentViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: PaymentResultUiModel? = null,
        override val errorMessage: String? = null
    ) : ViewState<PaymentResultUiModel>(
        status = status,
        payload = payload,
        errorMessage = errorMessage
    )

    /**
     * The payload is the CarrierName.
     */
    data class PolicyViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: CarrierName? = null,
        override val errorMessage: String? = null
    ) : ViewState<CarrierName>(
        status = status,
        payload = payload,
        errorMessage = errorMessage
    )

    data class TripFareViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: TripFarePayload? = null,
        override val errorMessage: String? = null
    ) : ViewState<TripFareViewState.TripFarePayload>(
        status = status,
        payload = payload,
        errorMessage = errorMessage
    ) {
        /**
         * tripFareState is required but seatsPrice may be null, so a fare payload can exist
         * without a seats price.
         */
        data class TripFarePayload(
            val tripFareState: TripFareResult,
            val seatsPrice: PriceUiModel?
        )
    }

    data class ProceedToPaymentViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: ProceedToPaymentState? = null,
        override val errorMessage: String? = null
    ) : ViewState<ProceedToPaymentViewState.ProceedToPaymentState>(
        status = status,
        payload = payload,
        errorMessage = errorMessage
    ) {
        /**
         * Being sealed, a when over this type can be exhaustive without an else branch: one
         * data-carrying configuration case plus the outcome group.
         */
        sealed class ProceedToPaymentState {
            /**
             * The only case that carries data, the PaymentConfigUiModel.
             */
            data class SuccessfulPaymentConfiguration(
                val travelPaymentConfigUIModel: PaymentConfigUiModel
            ) : ProceedToPaymentState()

            /**
             * Groups the three data-free outcomes so a when can match them together as one branch;
             * each is an object, so equality is by identity.
             */
            sealed class ProceedToPaymentOutcome : ProceedToPaymentState() {
                object ProceedToPaymentIdle : ProceedToPaymentOutcome()
                object ProceedToPaymentFailed : ProceedToPaymentOutcome()
                object ProceedToPaymentPending : ProceedToPaymentOutcome()
            }
        }
    }

    /**
     * The payload is the BookingResult.
     */
    data class ConfirmBookingViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: BookingResult? = null,
        override val errorMessage: String? = null
    ) : ViewState<BookingResult>(
        status = status,
        payload = payload,
        errorMessage = errorMessage
    )

    /**
     * The payload is a SeatMapAvailability, which is separate from the SeatMapState held in
     * BookingStatusViewState.
     */
    data class BookingConfigViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: SeatMapAvailability? = null,
        override val errorMessage: String? = null
    ) : ViewState<SeatMapAvailability>(
        status = status,
        payload = payload,
        errorMessage = errorMessage
    )
}
