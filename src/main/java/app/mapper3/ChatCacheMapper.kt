/*
 * Copies the chat settings, the enabled flag and the url, field for field between the app item and
 * its cached form, in both directions.
 */
package app.mapper3

import app.model2.ChatItem
import io.galvito.cache.models.ChatCache

class ChatCacheMapper: ItemMapper<ChatItem, ChatCache> {

    override fun mapFromItem(model: ChatItem): ChatCache = ChatCache(
        enabled = model.enabled,
        url = model.url
    )

    override fun toModel(model: ChatCache): ChatItem = ChatItem(
        enabled = model.enabled,
        url = model.url
    )

}
