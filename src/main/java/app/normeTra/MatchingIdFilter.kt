/*
 * Predicate that keeps feedback options whose sourceId equals the one given at construction.
 */
package app.normeTra

import app.ui.model.NestableFeedbackOptionUiModel

private class MatchingIdFilter(private val sourceId: String) : (NestableFeedbackOptionUiModel) -> Boolean {

    override fun invoke(item: NestableFeedbackOptionUiModel): Boolean = item.sourceId == sourceId
}
