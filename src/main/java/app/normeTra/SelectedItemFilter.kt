/*
 * Same test as SelectedFilter: passes options whose isSelected is true.
 */
package app.normeTra

import app.ui.model.NestableFeedbackOptionUiModel

private object SelectedItemFilter : (NestableFeedbackOptionUiModel) -> Boolean {
    override fun invoke(item: NestableFeedbackOptionUiModel): Boolean = item.isSelected
}
