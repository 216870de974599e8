/*
 * Pairs a subscription state with its data; the data is required even while payment is pending.
 */
package app.model2

/**
 * The state of the user's package subscription and its data.
 */
data class SubscriptionDetailsItem(
    val subscriptionState: SubscriptionState,
    val subscriptionData: SubscriptionDataItem
) : SelectableItem {

    enum class SubscriptionState { PENDING_PAYMENT, SUBSCRIBED }
}
