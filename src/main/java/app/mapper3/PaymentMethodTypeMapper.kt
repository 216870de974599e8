/*
 * Maps payment methods one-to-one between the domain enum and the remote enum in both directions,
 * with CASH, CARD and OTHER each going to the constant of the same name. mapFromItem casts an item
 * to PaymentMethod and returns its remote value.
 */
package app.mapper3

import app.model2.PaymentMethod
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.PackageInternalPaymentMethodTypeRemote

class PaymentMethodTypeMapper : ItemMapper<SelectableItem, Any> {

    /**
     * Each when is exhaustive over its source enum, so a new constant there fails compilation
     * until it is mapped.
     */
    fun toRemote(model: PaymentMethod): PackageInternalPaymentMethodTypeRemote = when (model) {
        PaymentMethod.CASH -> PackageInternalPaymentMethodTypeRemote.CASH
        PaymentMethod.CARD -> PackageInternalPaymentMethodTypeRemote.CARD
        PaymentMethod.OTHER -> PackageInternalPaymentMethodTypeRemote.OTHER
    }


    fun toDomain(model: PackageInternalPaymentMethodTypeRemote): PaymentMethod = when (model) {
        PackageInternalPaymentMethodTypeRemote.CASH -> PaymentMethod.CASH
        PackageInternalPaymentMethodTypeRemote.CARD -> PaymentMethod.CARD
        PackageInternalPaymentMethodTypeRemote.OTHER -> PaymentMethod.OTHER
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PaymentMethod)
}
