package app.mapper3

import app.model2.SelectableItem
import app.model2.UpdateEmailResponseItem
import io.galvito.remote.api.models.responses.UpdateEmailResponseRemote

/**
 * Converts a response to update Email Address between the domain model and the remote layer.
 */
internal class UpdateEmailResponseMapper : ItemMapper<SelectableItem, Any> {

  fun toRemote(model: UpdateEmailResponseItem): UpdateEmailResponseRemote {
    // Responses only flow inward, so this always throws.
    throw UnsupportedOperationException()
  }

  fun toDomain(model: UpdateEmailResponseRemote): UpdateEmailResponseItem {
    return UpdateEmailResponseItem(model.isUpdated)
  }

  /**
   * This always throws: either the cast fails or toRemote raises UnsupportedOperationException.
   */
  override fun mapFromItem(item: SelectableItem): Any = toRemote(item as UpdateEmailResponseItem)
}
