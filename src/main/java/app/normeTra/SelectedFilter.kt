/*
 * Predicate keeping only feedback options whose isSelected flag is true.
 */
package app.normeTra

import app.ui.model.NestableFeedbackOptionUiModel

private object SelectedFilter : (NestableFeedbackOptionUiModel) -> Boolean {
    override fun invoke(item: NestableFeedbackOptionUiModel): Boolean = item.isSelected
}
