package app.ui.model

/**
 * An external-service payment order as the screens show it: the reference the rider pays against
 * and the service's code.
 */
data class PaymentResponse(
    val externalReferenceNumber: String,
    val externalServiceCode: String?
) : UiModel
