package app.mapper3

import app.model2.NestableFeedbackOption
import app.model2.SelectableItem
import io.galvito.remote.api.models.NestableFeedbackOptionRemote

class FeedbackOptionMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: NestableFeedbackOption): NestableFeedbackOptionRemote {
        throw UnsupportedOperationException()

    }

    /**
     * Children keep their received order at every level; a null child list becomes an empty list,
     * so the result never holds null there.
     */
    fun toDomain(model: NestableFeedbackOptionRemote): NestableFeedbackOption {
        return NestableFeedbackOption(
                id = model.id,
            titleText = model.titleText,
            order = model.order,
            isLeafNode = model.isLeafNode,

            nestedFeedbackOptions = model.nestedFeedbackOptions?.map { toDomain(it) }
                    ?: listOf()
        )
    }

    override fun mapFromItem(model: SelectableItem): Any {
        return toRemote(model as NestableFeedbackOption)
    }

}
