/*
 * Builds a SubscriptionDetailsItem from SubscriptionDetailsRemote by handing the state to
 * SubscriptionStateMapper2 and the data to SubscriptionDataMapper. The reverse is unsupported and
 * throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.SubscriptionDetailsItem
import io.galvito.remote.api.models.SubscriptionDetailsRemote

/**
 * mapper from [SubscriptionDetailsRemote] to [SubscriptionDetailsItem]
 */
class SubscriptionDetailsMapper: ItemMapper<SelectableItem, Any> {
    fun toSubscriptionDetailsRemote(model: SubscriptionDetailsItem): SubscriptionDetailsRemote = throw UnsupportedOperationException()

    /**
     * Unlike the other mappers here, the sub-mappers are created fresh on each call rather than
     * taken from ServiceLocator.instance.
     */
    fun toSubscriptionDetailsModel(model: SubscriptionDetailsRemote): SubscriptionDetailsItem = SubscriptionDetailsItem(
       subscriptionState= SubscriptionStateMapper2().toSubscriptionStateModel( model.subscriptionState),
        subscriptionData = SubscriptionDataMapper().toModel(model.subscriptionData)
    )
    override fun mapFromItem(item: SelectableItem): Any {
        return toSubscriptionDetailsRemote(item as SubscriptionDetailsItem)
    }
}
