/*
 * Defines the UI-level payment configuration variants; the single Ebanx variant carries the
 * payment and redirect URLs, a reference id and fare details.
 */
package app.payment.config

import app.travel.model.TravelPaymentConfigFareDetailsUIModel
import app.ui.model.UiModel

sealed class PaymentConfigUiModel : UiModel {

    data class EbanxPaymentConfigUIModel(
        val url: String,
        val postPaymentRedirectionUrl: String,
        val paymentReferenceId: String,
        val fareDetails: TravelPaymentConfigFareDetailsUIModel
    ) : PaymentConfigUiModel()
}
