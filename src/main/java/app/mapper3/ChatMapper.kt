/*
 * Copies the chat enabled flag and url one to one between the domain ChatItem and the remote
 * ChatRemote; no nested mappers are involved, and mapFromItem produces the remote form.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.ChatItem
import io.galvito.remote.api.models.ChatRemote

class ChatMapper: ItemMapper<SelectableItem, Any> {
    fun toChatRemote(model: ChatItem): ChatRemote {
        return ChatRemote(
            enabled = model.enabled,
            url = model.url
        )
    }

    fun toChatModel(model: ChatRemote): ChatItem {
        return ChatItem(
            enabled = model.enabled,
            url = model.url
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toChatRemote(item as ChatItem)
    }
}
