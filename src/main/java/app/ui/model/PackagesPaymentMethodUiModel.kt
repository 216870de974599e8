package app.ui.model

/**
 * A payment method offered when subscribing to a package: either an internal method (cash or
 * card) or an external payment service.
 */
interface PackagesPaymentMethodUiModel : UiModel
