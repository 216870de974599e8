/*
 * Builds a domain CallToActionItem from its remote form: the title is copied as is, and the action
 * value is translated by the call-to-action type mapper looked up through ServiceLocator.
 */
package app.mapper3

import app.model2.CallToActionItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.CallToActionRemote

class CallToActionMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as CallToActionItem)

    fun toRemote(model: CallToActionItem): CallToActionRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: CallToActionRemote): CallToActionItem {
        return CallToActionItem(
            action = ServiceLocator.instance.callToActionTypeMapper().toModel(model.action),
            title = model.title
        )
    }

}
