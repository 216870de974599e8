/*
 * Selectable value holding a change type, title, body lines and calls to action.
 */
package app.model2

data class ActionableChangeItem(
    val changeType: String,
    val title: String,
    val body: List<String>,
    val callsToAction: List<CallToActionItem>,
): SelectableItem
