/*
 * Groups the payment-method UI model with its badge and card-ownership flags in one value.
 */
package app.subscription

import app.ui.model.PackagesPaymentMethodsUiModel

data class PackagesPaymentMethodsPayload(
    val packagePaymentMethodUiModel: PackagesPaymentMethodsUiModel,
    val shouldShowAddPaymentNewBadge: Boolean,
    val userHasCard: Boolean
)
