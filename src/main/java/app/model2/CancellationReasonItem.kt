/*
 * Pairs an id with the text shown for one cancellation option.
 */
package app.model2

data class CancellationReasonItem(val id: String, val optionText: String): SelectableItem
