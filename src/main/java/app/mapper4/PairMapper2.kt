/*
 * Copies id and title between FeedbackItem and FeedbackItemUiModel in both directions, so a round
 * trip gives back the same field values.
 */
package app.mapper4

import app.model2.FeedbackItem
import app.ui.model.FeedbackItemUiModel

class PairMapper2 : Mapper<FeedbackItemUiModel, FeedbackItem> {
    fun toModel(model: FeedbackItem): FeedbackItemUiModel {
        return FeedbackItemUiModel(
            id = model.id,
            title = model.title
        )
    }

    fun toDto(model: FeedbackItemUiModel): FeedbackItem {
        return FeedbackItem(
            id = model.id,
            title = model.title
        )

    }
}
