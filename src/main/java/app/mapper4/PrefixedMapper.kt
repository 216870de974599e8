/*
 * Converts a feedback option tree to UI models. It recurses into the nested options and gives
 * every node a display id built from the prefix passed to the constructor and the option's own id.
 */
package app.mapper4

import app.model2.NestableFeedbackOption
import app.ui.model.NestableFeedbackOptionUiModel
import app.ui.model.UiModel

class PrefixedMapper(
    private val prefix: Int
) : Mapper<UiModel, Any> {

    override fun convert(model: UiModel): Any = toDomain(model as NestableFeedbackOptionUiModel)

    fun toDomain(model: NestableFeedbackOptionUiModel): NestableFeedbackOption {
        throw UnsupportedOperationException()
    }

    fun toModel(model: NestableFeedbackOption): NestableFeedbackOptionUiModel {
        // With prefix 3, an option with id 7 and a child with id 9 get ids 3_7 and 3_9. The prefix
        // is not chained down the tree, and _id keeps the raw id.
        return NestableFeedbackOptionUiModel(
            id = "${prefix}_${model.id}",
            _id = model.id,
            titleText = model.titleText,
            order = model.order,
            isLeafNode = model.isLeafNode,
            nestedFeedbackOptions = model.nestedFeedbackOptions.map { nested ->
                toModel(nested)
            }
        )
    }
}
