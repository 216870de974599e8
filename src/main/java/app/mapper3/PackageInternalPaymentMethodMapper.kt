/*
 * Builds PackageInternalPaymentMethodItem from the remote payload. typeExternal goes through
 * packageInternalPaymentMethodTypeMapper, name is copied, and each card goes through
 * paymentCardMapper. toRemote, and so mapFromItem, throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.PackageInternalPaymentMethodItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.PackageInternalPaymentMethodRemote

class PackageInternalPaymentMethodMapper: ItemMapper<SelectableItem, Any> {

    fun toRemote(@Suppress("UNUSED_PARAMETER") model: PackageInternalPaymentMethodItem):
            PackageInternalPaymentMethodRemote = throw UnsupportedOperationException()

    fun toModel(model: PackageInternalPaymentMethodRemote) =
        PackageInternalPaymentMethodItem(ServiceLocator.instance.packageInternalPaymentMethodTypeMapper().toDomain(model.typeExternal), model.name,
            model.cards?.map { ServiceLocator.instance.paymentCardMapper().toModel(it) })

    override fun mapFromItem(item: SelectableItem) = toRemote(item as PackageInternalPaymentMethodItem)
}
