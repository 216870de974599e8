/*
 * Turns an AuthTransactionResponse into an AuthTransactionItem for the app, and routes ItemMapper
 * calls to the item-to-remote direction.
 */
package app.mapper3

import app.model2.AuthTransactionItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.AuthTransactionResponse

class AuthTransactionMapper   : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: AuthTransactionItem): AuthTransactionResponse {
        throw UnsupportedOperationException()
    }

    /**
     * success takes the result of isValid() on the response; the other two fields copy across
     * unchanged.
     */
    fun toDomain(model: AuthTransactionResponse): AuthTransactionItem {
        return AuthTransactionItem(
            success = model.isValid(),
            cardMaskedPanData = model.cardMaskedPanData,
            acqResponseCode = model.acqResponseCode
        )
    }

    override fun mapFromItem(model: SelectableItem): Any {
        return toRemote(model as AuthTransactionItem)
    }



}
