/*
 * Immutable id and title pair for one feedback item.
 */
package app.ui.model

data class FeedbackItemUiModel(val id: String, val title: String) : UiModel
