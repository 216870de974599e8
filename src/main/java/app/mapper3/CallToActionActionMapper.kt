/*
 * Converts remote call-to-action actions into the domain CallToActionType enum. Only the
 * remote-to-domain direction returns a value, because toRemote, and so mapFromItem, throw
 * UnsupportedOperationException.
 */
package app.mapper3

import app.model2.CallToActionItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.CallToActionRemote

class CallToActionActionMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: CallToActionItem.CallToActionType): CallToActionRemote.ActionRemote {
        throw UnsupportedOperationException()
    }

    /**
     * Each remote constant maps to the domain constant of the same name. UNKNOWN has no domain
     * counterpart, so a response carrying it makes this throw, with the constant's name in the
     * message.
     */
    fun toModel(model: CallToActionRemote.ActionRemote): CallToActionItem.CallToActionType {
        return when (model) {
            CallToActionRemote.ActionRemote.CONTINUE -> CallToActionItem.CallToActionType.CONTINUE
            CallToActionRemote.ActionRemote.CANCEL -> CallToActionItem.CallToActionType.CANCEL
            CallToActionRemote.ActionRemote.BOOK_ALTERNATE -> CallToActionItem.CallToActionType.BOOK_ALTERNATE
            CallToActionRemote.ActionRemote.UNKNOWN -> throw UnsupportedOperationException(
                "Un supported action of type ${model.name}"
            )
        }
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as CallToActionItem.CallToActionType)
    }
}
