/*
 * Translates the subscription state enum from its remote form to the domain form, constant by
 * constant. The domain-to-remote method, and so mapFromItem, always throws
 * UnsupportedOperationException.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.SubscriptionDetailsItem
import io.galvito.remote.api.models.SubscriptionDetailsRemote

/**
 * mapper from [SubscriptionStateRemote] to [SubscriptionState]
 */
class SubscriptionStateMapper2: ItemMapper<SelectableItem, Any> {
    fun toSubscriptionStateRemote(model: SubscriptionDetailsItem.SubscriptionState): SubscriptionDetailsRemote.SubscriptionStateRemote= throw UnsupportedOperationException()


    /**
     * The when has no else branch, so a new constant in SubscriptionStateRemote stops this
     * compiling until a matching branch is added here.
     */
    fun toSubscriptionStateModel(model: SubscriptionDetailsRemote.SubscriptionStateRemote): SubscriptionDetailsItem.SubscriptionState = when (model) {
        SubscriptionDetailsRemote.SubscriptionStateRemote.PENDING_PAYMENT -> SubscriptionDetailsItem.SubscriptionState.PENDING_PAYMENT
        SubscriptionDetailsRemote.SubscriptionStateRemote.SUBSCRIBED -> SubscriptionDetailsItem.SubscriptionState.SUBSCRIBED
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toSubscriptionStateRemote(item as SubscriptionDetailsItem.SubscriptionState)
    }
}
