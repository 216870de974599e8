/*
 * Models feedback options as a tree through the nested option list.
 */
package app.model2

data class NestableFeedbackOption(
    val id: String,
    val titleText: String,
    val order: Int,
    val isLeafNode: Boolean,
    val nestedFeedbackOptions: List<NestableFeedbackOption>
) : SelectableItem
