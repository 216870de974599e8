/*
 * Maps the two subscription states, pending payment and subscribed, to the UI status of the same
 * name. toDto always throws UnsupportedOperationException.
 */
package app.mapper4

import app.model2.SubscriptionDetailsItem.SubscriptionState
import app.ui.model.Subscription

@Suppress("UNREACHABLE_CODE")
class SubscriptionStatusMapper2 : Mapper<SubscriptionState, Subscription.SubscriptionStatus> {
    fun toModel(dtoItem: SubscriptionState): Subscription.SubscriptionStatus {
        // There is no else branch, so a new data state must be mapped here before the code
        // compiles.
        return when (dtoItem) {
            SubscriptionState.PENDING_PAYMENT -> Subscription.SubscriptionStatus.PENDING_PAYMENT
            SubscriptionState.SUBSCRIBED -> Subscription.SubscriptionStatus.SUBSCRIBED
        }
    }

    fun toDto(model: Subscription.SubscriptionStatus): SubscriptionState {
        throw UnsupportedOperationException()
    }
}
