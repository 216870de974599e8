/*
 * Maps each BookingAction one-to-one onto a BookingFlowRemote constant, and mapFromItem casts the
 * SelectableItem so it can reuse that mapping.
 */
package app.mapper3

import app.model2.BookingAction
import app.model2.SelectableItem
import io.galvito.remote.api.models.BookingFlowRemote

class BookingFlowMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: BookingAction) : BookingFlowRemote {
        // There is no else branch, so a new BookingAction constant stops compilation until it is
        // mapped here.
        return when(model) {
            BookingAction.CANCELLATION_SHEET  ->  BookingFlowRemote.CANCELLATION_SHEET
            BookingAction.BROKEN_PROMISE  -> BookingFlowRemote.BROKEN_PROMISE
            BookingAction.MODIFY  -> BookingFlowRemote.MODIFY
            BookingAction.MISSED_BOOKING ->  BookingFlowRemote.MISSED_BOOKING
        }
    }

    override fun mapFromItem(item: SelectableItem) : Any {
        return toRemote(item as BookingAction)
    }
}
