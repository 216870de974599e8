/*
 * Turns a remote commuter package configuration into its domain item. Subscription and package
 * option ids are copied as they are. Subscription state, optional subscription data and price go
 * to mappers fetched from the service locator on each call. Converting back to remote form is not
 * supported.
 */
package app.mapper3

import app.model2.CommuterPackageConfigItem
import io.galvito.remote.api.models.CommuterPackageConfigRemote

internal class CommuterPackageConfigMapper :
    ItemMapper<CommuterPackageConfigItem, CommuterPackageConfigRemote> {

    /**
     * A null packageSubscriptionData stays null, while subscriptionState and packagePrice are
     * always passed to their mappers.
     */
    fun toDomain(model: CommuterPackageConfigRemote): CommuterPackageConfigItem =
        CommuterPackageConfigItem(
            subscriptionId = model.subscriptionId,
            packageOptionId = model.packageOptionId,
            subscriptionState = ServiceLocator.instance.subscriptionStateMapper()
                .toModel(model.subscriptionState),
            packageSubscriptionData = model.packageSubscriptionData
                ?.let { ServiceLocator.instance.packageSubscriptionDataMapper().toDomain(it) },
            packagePrice = ServiceLocator.instance.priceMapper().toDomain(model.packagePrice)
        )

    override fun mapFromItem(model: CommuterPackageConfigItem): CommuterPackageConfigRemote =
        throw UnsupportedOperationException()

}
