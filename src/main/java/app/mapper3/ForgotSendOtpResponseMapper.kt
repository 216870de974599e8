/*
 * Reads a remote response to a one-time-code request into a ForgotSendOtpItem, copying the next
 * attempt value, the attempt count and the attempt total unchanged, with no check between them.
 */
package app.mapper3

import app.model2.ForgotSendOtpItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.ForgotSendOtpResponseRemote

class ForgotSendOtpResponseMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as ForgotSendOtpItem)

    fun toRemote(model: ForgotSendOtpItem): ForgotSendOtpResponseRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: ForgotSendOtpResponseRemote): ForgotSendOtpItem {
        return ForgotSendOtpItem(
            nextAttempt = model.nextAttempt,
            attemptCount = model.attemptCount,
            attemptTotal = model.attemptTotal
        )
    }

}
