/*
 * Converts a feedback items response into domain FeedbackItems by mapping every entry of the
 * positive and the negative lists through the feedback item mapper from ServiceLocator.
 */
package app.mapper3

import app.model2.FeedbackItems
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.FeedbackItemsResponse

class FeedbackItemsMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as FeedbackItems)

    fun toRemote(model: FeedbackItems): FeedbackItemsResponse {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: FeedbackItemsResponse): FeedbackItems {
        return FeedbackItems(
            positiveFeedback = model.positiveFeedback.map {
                ServiceLocator.instance.feedbackItemMapper().toDomain(
                    it
                )
            },
            negativeFeedback = model.negativeFeedback.map {
                ServiceLocator.instance.feedbackItemMapper().toDomain(
                    model = it
                )
            }
        )
    }

}
