/*
 * Pairs a feedback id with its title as a selectable item.
 */
package app.model2

data class FeedbackItem(val id: String, val title: String) : SelectableItem
