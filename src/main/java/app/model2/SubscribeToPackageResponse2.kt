package app.model2

/**
 * A package subscription paid through an external service: the order's reference number and the
 * service's code.
 */
data class SubscribeToPackageResponse2(
    val externalReferenceNumber: String,
    val externalServiceCode: String?
)
