/*
 * Pairs the status with its DetailModel; the nested status enum is not a UiModel itself, only this
 * wrapper is.
 */
package app.ui.model

/**
 * The user's package subscription: whether it awaits payment or is active, with the matching
 * details.
 */
data class Subscription(
    val status: SubscriptionStatus,
    val detail: DetailModel
) : UiModel {

    enum class SubscriptionStatus { PENDING_PAYMENT, SUBSCRIBED }
}
