/*
 * Copies the chat enabled flag and URL from the domain item into the UI chat model; converting
 * back throws.
 */
package app.mapper4

import app.model2.ChatItem
import app.ui.model.ChatUiModel

class ReferenceMapper2 : Mapper<ChatUiModel, ChatItem> {
  fun toModel(input: ChatItem) = ChatUiModel(
      enabled = input.enabled,
      url = input.url,
  )

  fun toDomain(model: ChatUiModel): ChatItem {
    throw UnsupportedOperationException()
  }
}
