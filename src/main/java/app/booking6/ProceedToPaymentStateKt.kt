/*
 * Each helper returns a new state whose payload is one payment outcome, always set through
 * toSuccess. None of them marks the state as loading or failed.
 */
package app.booking6

import app.booking6.TravelCheckoutViewState.ProceedToPaymentViewState
import app.booking6.TravelCheckoutViewState.ProceedToPaymentViewState.ProceedToPaymentState
import app.payment.config.PaymentConfigUiModel

/**
 * The payment step's outcomes as the checkout shows them: the provider's web page to open, or a
 * return to checkout (idle, pending or failed payment).
 */
fun ProceedToPaymentViewState.updateToShowWebPayment(config: PaymentConfigUiModel): ProceedToPaymentViewState =
    toSuccess(ProceedToPaymentState.SuccessfulPaymentConfiguration(config))

fun ProceedToPaymentViewState.updateToIdle(): ProceedToPaymentViewState =
    toSuccess(ProceedToPaymentState.ProceedToPaymentOutcome.ProceedToPaymentIdle)

fun ProceedToPaymentViewState.updateToShowPending(): ProceedToPaymentViewState =
    toSuccess(ProceedToPaymentState.ProceedToPaymentOutcome.ProceedToPaymentPending)

/**
 * A failed payment is carried as a success payload of the view state, not as the view state's
 * failure.
 */
fun ProceedToPaymentViewState.updateToShowFailed(): ProceedToPaymentViewState =
    toSuccess(ProceedToPaymentState.ProceedToPaymentOutcome.ProceedToPaymentFailed)
