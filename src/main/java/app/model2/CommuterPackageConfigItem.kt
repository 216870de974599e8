/*
 * Commuter package subscription record holding the subscription and option ids, its state, its
 * price and nullable subscription data.
 */
package app.model2

data class CommuterPackageConfigItem (
    val subscriptionId: String,
    val packageOptionId: String,
    val subscriptionState: SubscriptionState,
    val packageSubscriptionData: app.model2.PackageSubscriptionData?,
    val packagePrice: app.model2.PriceItem
) : SelectableItem {

    /**
     * Exactly two states exist: pending payment or subscribed.
     */
    enum class SubscriptionState : SelectableItem {
        PENDING_PAYMENT, SUBSCRIBED;
    }
}
