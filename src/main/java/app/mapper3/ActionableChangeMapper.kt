/*
 * Converts remote actionable-change payloads into ActionableChangeItem, handing each call to
 * action to the call-to-action mapper obtained from ServiceLocator.
 */
package app.mapper3

import app.model2.ActionableChangeItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.ActionableChangeRemote
import io.galvito.remote.api.models.CallToActionRemote

class ActionableChangeMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: ActionableChangeItem): ActionableChangeRemote {
        throw UnsupportedOperationException()
    }

    /**
     * Calls to action whose action is UNKNOWN are dropped before mapping, and the rest keep their
     * order, so a list of three with one UNKNOWN yields two domain entries.
     */
    fun toDomain(model: ActionableChangeRemote) = ActionableChangeItem(
        changeType = model.changeType,
        title = model.title,
        body = model.body,
        callsToAction = model.callsToAction.filter { it.action != CallToActionRemote.ActionRemote.UNKNOWN }
            .map { ServiceLocator.instance.callToActionMapper().toDomain(it) }
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as ActionableChangeItem)
}
