/*
 * Builds PackageExternalPaymentServiceItem from the remote payload. It converts typeExternal to a
 * PaymentProvider through the shared type mapper and copies name. toRemote, and with it
 * mapFromItem, throws UnsupportedOperationException for any input.
 */
package app.mapper3

import app.model2.PackageExternalPaymentServiceItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.PackageExternalPaymentServiceRemote

class PackageExternalPaymentServiceMapper: ItemMapper<SelectableItem, Any> {

    fun toRemote(@Suppress("UNUSED_PARAMETER") model: PackageExternalPaymentServiceItem):
        PackageExternalPaymentServiceRemote = throw UnsupportedOperationException()

    fun toModel(model: PackageExternalPaymentServiceRemote)=
        PackageExternalPaymentServiceItem(ServiceLocator.instance.packageExternalPaymentServiceTypeMapper().toModel(model.typeExternal), model.name)

    override fun mapFromItem(item: SelectableItem) = toRemote(item as PackageExternalPaymentServiceItem)
}
