/*
 * Tests whether a feedback option has the same sourceId as the item inside a SelectFeedbackItem
 * intent, for use wherever a lambda predicate is expected.
 */
package app.normeTra

import app.ui.model.NestableFeedbackOptionUiModel
import io.galvito.presentation.features.normeTra.NormeTraIntent

internal class FeedbackItemMatcher(
    private val item: NormeTraIntent.SelectFeedbackItem
) : Function1<NestableFeedbackOptionUiModel, Boolean> {
    override fun invoke(it: NestableFeedbackOptionUiModel): Boolean {
        // Kotlin == counts two null ids as equal.
        return if (it.sourceId == item.item.sourceId) {
            true
        } else
            false
    }
}
