/*
 * Builds a CardItem from a remote payment card, renaming cardId to id, converting the card type
 * with the paymentCardTypeMapper property on ServiceLocator, and copying the number and
 * authorization flag. toRemote and mapFromItem throw UnsupportedOperationException.
 */
package app.mapper3

import app.model2.CardItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.PaymentCardRemote

class PaymentCardMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: CardItem): PaymentCardRemote {
        throw UnsupportedOperationException()
    }
    fun toModel(model: PaymentCardRemote): CardItem{
        return CardItem(
            id = model.cardId,
            cardType = ServiceLocator.instance.paymentCardTypeMapper.toDomain(model.cardType),
            cardNumber = model.cardNumber,
            isAuthorized = model.isAuthorized
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        val value = toRemote(item as CardItem)
        return value
    }
}
