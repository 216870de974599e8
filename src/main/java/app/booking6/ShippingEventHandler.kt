package app.booking6

import app.payment.config.PaymentConfigUiModel
import kotlin.jvm.internal.Ref

/**
 * Handles payment processing events and payment-related state transitions.
 * Processes `PaymentAction` events for payment states (idle, processing, completed, failed).
 */
internal class ShippingEventHandler(
    private val stateRef: Ref.ObjectRef<TravelCheckoutViewState>
) {
    private val state: TravelCheckoutViewState
        get() = stateRef.element

    suspend fun handleSuspend(event: CheckoutAction.PaymentAction): TravelCheckoutViewState {
        return with(state) {
            // Only proceedToPaymentViewState changes; every event maps to exactly one payment UI
            // state.
            copy(
                proceedToPaymentViewState = when (event) {
                    /**
                     * Triggers the loading state during the processing of payment call.
                     */
                    is CheckoutAction.PaymentAction.PaymentIdle -> proceedToPaymentViewState.toLoading()

                    /**
                     * Shows the web view of the payment provider.
                     */
                    is CheckoutAction.PaymentAction.InWebViewPayment -> {
                        // Each web payment builds an EbanxConfig from the event's URLs, reference
                        // id and fare details.
                        proceedToPaymentViewState.updateToShowWebPayment(
                            PaymentConfigUiModel.EbanxPaymentConfigUIModel(
                                url = event.url,
                                postPaymentRedirectionUrl = event.postPaymentRedirectionUrl,
                                paymentReferenceId = event.paymentReferenceId,
                                fareDetails = event.fareDetails
                            )
                        )
                    }

                    /**
                     * Transfers user back to the checkout screen.
                     */
                    is CheckoutAction.PaymentAction.PaymentError -> {
                        when (event) {
                            is CheckoutAction.PaymentAction.PaymentError.PaymentCancelled -> {
                                // Return to checkout
                                proceedToPaymentViewState.updateToIdle()
                            }

                            is CheckoutAction.PaymentAction.PaymentError.PaymentInterrupted -> {
                                // Return to checkout but show a Pending UI
                                proceedToPaymentViewState.updateToShowPending()
                            }

                            is CheckoutAction.PaymentAction.PaymentError.PaymentDeclined -> {
                                // Return to checkout but show a paymentFailed UI
                                proceedToPaymentViewState.updateToShowFailed()
                            }

                            is CheckoutAction.PaymentAction.PaymentError.SeatsNotSelected,
                            is CheckoutAction.PaymentAction.PaymentError.PassengerDetailsMissing,
                            is CheckoutAction.PaymentAction.PaymentError.PassengerDetailsOutdated -> {
                                // A missing checkout stage keeps the user on checkout to complete it
                                proceedToPaymentViewState.updateToIdle()
                            }

                            is CheckoutAction.PaymentAction.PaymentError.GenericPaymentError -> {
                                // Unlike the other errors, this one puts the view state into
                                // failure rather than returning it to a checkout UI.
                                proceedToPaymentViewState.toFailure()
                            }
                        }
                    }
                }
            )
        }
    }
}
