/*
 * Holds one subscription's payment and usage details. The counts, reference and service code are
 * nullable, while the expiry date and subscription id are always present.
 */
package app.model2

/**
 * A package subscription's payment and usage: how it is paid, what is left of it and when it ends.
 */
data class SubscriptionDataItem(
    val paymentOptionType: SubscriptionPaymentType,
    val referenceId: String?,
    val remainingBookings: Int?,
    val remainingDays: Int?,
    val externalServiceCode: String?,
    val expirationDate: DateTimeItem,
    val subscriptionId: String
) : SelectableItem {

    enum class SubscriptionPaymentType { CARD, CASH, MPESA, FAWRY, OTHER }
}
