/*
 * Builds a domain FeedbackItem from a remote one by copying its id and title field for field; no
 * other remote field is read.
 */
package app.mapper3

import app.model2.FeedbackItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.FeedbackItemRemote

class FeedbackItemMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as FeedbackItem)

    fun toRemote(model: FeedbackItem): FeedbackItemRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: FeedbackItemRemote): FeedbackItem {
        return FeedbackItem(id = model.id, title = model.title)
    }

}
