/*
 * Converts a saved payment method both ways between the app's PaymentMethodItem and the remote
 * PaymentMethodRemote. The payment type and card type go through their own mappers from the shared
 * ServiceLocator, while card id, masked number, default flag, authorization flag and amount limits
 * are copied directly. The authorization flag is named authorized in the item and isAuthorized in
 * the remote model, so both directions must rename it.
 */
package app.mapper3

import app.model2.PaymentMethodItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.PaymentMethodRemote

class PaymentMethodMapper : ItemMapper<SelectableItem, Any> {

    /**
     * The card type is mapped only when present; a null card type stays null and never reaches the
     * card type mapper.
     */
    fun toRemote(model: PaymentMethodItem): PaymentMethodRemote {
        val serviceLocator = ServiceLocator.Companion.instance

        return PaymentMethodRemote(
            type = serviceLocator.paymentOptionTypeMapper.toRemote(model.type),
            cardId = model.cardId,
            cardType = model.cardType?.let { serviceLocator.paymentCardTypeMapper.toRemote(it) },
            cardMaskedNumber = model.cardMaskedNumber,
            isDefault = model.isDefault,
            isAuthorized = model.authorized,
            maxAmount = model.maxAmount,
            minAmount = model.minAmount
        )
    }

    fun toDomain(model: PaymentMethodRemote): PaymentMethodItem {
        val cardId = model.cardId

        val serviceLocator = ServiceLocator.Companion.instance

        val paymentMethodType = serviceLocator.paymentOptionTypeMapper.toDomain(model.type)
        // Mirrors toRemote: the card type is optional here too and is converted only when the
        // remote model carries one.
        val cardType = model.cardType?.let { serviceLocator.paymentCardTypeMapper.toDomain(it) }

        val cardMaskedNumber = model.cardMaskedNumber
        val isDefault = model.isDefault
        val authorized = model.isAuthorized

        val maxAmount = model.maxAmount
        val minAmount = model.minAmount

        return PaymentMethodItem(
            cardId = cardId,
            type = paymentMethodType,
            cardType = cardType,
            cardMaskedNumber = cardMaskedNumber,
            isDefault = isDefault,
            authorized = authorized,
            maxAmount = maxAmount,
            minAmount = minAmount
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PaymentMethodItem)
}
