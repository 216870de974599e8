/*
 * Converts payment providers between the domain PaymentProvider and the remote
 * PackageExternalPaymentServiceTypeRemote. FAWRY, MPESA and OTHER each map to their namesake.
 * PackageExternalPaymentServiceMapper uses toModel for its typeExternal field.
 */
package app.mapper3

import app.model2.PaymentProvider
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.PackageExternalPaymentServiceTypeRemote

class PackageExternalPaymentServiceTypeMapper: ItemMapper<SelectableItem, Any> {

    /**
     * There is no else branch, so every PaymentProvider constant needs a case here. mapFromItem
     * reaches this after its cast.
     */
    fun toRemote(model: PaymentProvider) = when(model) {
        PaymentProvider.FAWRY -> PackageExternalPaymentServiceTypeRemote.FAWRY
        PaymentProvider.MPESA -> PackageExternalPaymentServiceTypeRemote.MPESA
        PaymentProvider.OTHER -> PackageExternalPaymentServiceTypeRemote.OTHER
    }

    fun toModel(model: PackageExternalPaymentServiceTypeRemote)= when(model) {
        PackageExternalPaymentServiceTypeRemote.FAWRY -> PaymentProvider.FAWRY
        PackageExternalPaymentServiceTypeRemote.MPESA -> PaymentProvider.MPESA
        PackageExternalPaymentServiceTypeRemote.OTHER -> PaymentProvider.OTHER
    }

    override fun mapFromItem(item: SelectableItem) = toRemote(item as PaymentProvider)
}
