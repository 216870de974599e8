/*
 * Translates card brands one to one between PaymentCardType and CardSubtypeRemote in both
 * directions, with VISA, MASTERCARD and OTHER each going to the same-named constant on the other
 * side.
 */
package app.mapper3

import app.model2.PaymentCardType
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.CardSubtypeRemote

class CardSubtypeMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: PaymentCardType): CardSubtypeRemote {
        // The when is an exhaustive expression with no else branch, so adding a PaymentCardType
        // constant stops compilation until it is mapped here.
        return when (model) {
            PaymentCardType.VISA -> CardSubtypeRemote.VISA
            PaymentCardType.MASTERCARD -> CardSubtypeRemote.MASTERCARD
            PaymentCardType.OTHER -> CardSubtypeRemote.OTHER
        }
    }

    fun toDomain(model: CardSubtypeRemote): PaymentCardType {
        // The same exhaustiveness rule applies to CardSubtypeRemote in this direction.
        return when (model) {
            CardSubtypeRemote.VISA -> PaymentCardType.VISA
            CardSubtypeRemote.MASTERCARD -> PaymentCardType.MASTERCARD
            CardSubtypeRemote.OTHER -> PaymentCardType.OTHER
        }
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PaymentCardType)
}
