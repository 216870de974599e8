/*
 * Turns a remote cancellation reason into a domain CancellationReasonItem.
 */
package app.mapper3

import app.model2.CancellationReasonItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.CancelBookingFeedbackOptionsResponse.CancellationReasonItemRemote

class CancellationReasonItemMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as CancellationReasonItem)

    fun toRemote(model: CancellationReasonItem): CancellationReasonItemRemote {
        throw UnsupportedOperationException()
    }

    /**
     * The id passes through unchanged and the remote text field becomes optionText; no other
     * remote field is read.
     */
    fun toDomain(model: CancellationReasonItemRemote): CancellationReasonItem {
        return CancellationReasonItem(
            id = model.id,
            optionText = model.text
        )
    }

}
