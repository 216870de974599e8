/*
 * Maps subscription states from the remote CommuterPackageConfigRemote form to the domain
 * CommuterPackageConfigItem form. toRemote throws UnsupportedOperationException for any input, so
 * mapFromItem never returns normally.
 */
package app.mapper3

import app.model2.CommuterPackageConfigItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.CommuterPackageConfigRemote

class SubscriptionStateMapper: ItemMapper<SelectableItem, Any> {

    fun toRemote(@Suppress("UNUSED_PARAMETER") model: CommuterPackageConfigItem.SubscriptionState):
        CommuterPackageConfigRemote.SubscriptionStateRemote =
        throw UnsupportedOperationException()

    /**
     * This when has no else branch, so PENDING_PAYMENT and SUBSCRIBED cover every remote state.
     * Each maps to the domain constant with the same name.
     */
    fun toModel(model: CommuterPackageConfigRemote.SubscriptionStateRemote): CommuterPackageConfigItem.SubscriptionState =
        when (model) {
            CommuterPackageConfigRemote.SubscriptionStateRemote.PENDING_PAYMENT -> CommuterPackageConfigItem.SubscriptionState.PENDING_PAYMENT
            CommuterPackageConfigRemote.SubscriptionStateRemote.SUBSCRIBED -> CommuterPackageConfigItem.SubscriptionState.SUBSCRIBED
        }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as CommuterPackageConfigItem.SubscriptionState)
}
