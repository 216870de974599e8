package app.mapper4

import app.model2.CardItem
import app.model2.PaymentCardType
import app.ui.model.CardBrandModel
import app.ui.model.PaymentCard
import app.ui.model.UiModel

class CardMapper: Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        // Throws ClassCastException for any UiModel that is not a PaymentCard.
        return toDomain(model as PaymentCard)
    }

    fun toDomain(model: PaymentCard): CardItem {
        return CardItem(
            id = model.cardId,
            cardType = when(model.cardType) {
                // No else branch, so a new brand in either enum stops compilation until this table
                // and the one in toModel both get a branch.
                CardBrandModel.VISA -> PaymentCardType.VISA
                CardBrandModel.MASTERCARD -> PaymentCardType.MASTERCARD
                CardBrandModel.OTHER -> PaymentCardType.OTHER
            },
            cardNumber = model.cardNumber,
            isAuthorized = model.authorized
        )
    }

    fun toModel(model: CardItem): PaymentCard {
        return PaymentCard(
            cardId = model.id,
            cardType = when(model.cardType) {
                PaymentCardType.VISA -> CardBrandModel.VISA
                PaymentCardType.MASTERCARD -> CardBrandModel.MASTERCARD
                PaymentCardType.OTHER -> CardBrandModel.OTHER
            },
            cardNumber = model.cardNumber,
            authorized = model.isAuthorized
        )
    }
}
