/*
 * Converts tokenized-card data both ways between TokenizeCardItem and TokenizeCardResponse. Id,
 * token, masked PAN, merchant id and email are copied unchanged, while the card subtype and the
 * creation time go through the card-subtype and date-time mappers.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TokenizeCardItem
import io.galvito.remote.api.models.responses.TokenizeCardResponse

class TokenizeCardResponseMapper : ItemMapper<SelectableItem, Any> {

    /**
     * with(ServiceLocator.instance) makes the locator the receiver, so the cardSubtypeMapper() and
     * dateTimeMapper() calls below are made on it.
     */
    fun toRemote(model: TokenizeCardItem) = with(ServiceLocator.instance) {
        TokenizeCardResponse(
            id = model.id,
            token = model.token,
            maskedPan = model.maskedPan,
            merchantId = model.merchantId,
            cardSubtype = cardSubtypeMapper().toRemote(model.cardSubtype),
            createdAt = dateTimeMapper().toRemote(model.createdAt),
            email = model.email
        )
    }

    fun toDomain(model: TokenizeCardResponse) = with(ServiceLocator.instance) {
        TokenizeCardItem(
            id = model.id,
            token = model.token,
            maskedPan = model.maskedPan,
            merchantId = model.merchantId,
            cardSubtype = cardSubtypeMapper().toDomain(model.cardSubtype),
            createdAt = dateTimeMapper().toModel(model.createdAt),
            email = model.email
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as TokenizeCardItem)
}
