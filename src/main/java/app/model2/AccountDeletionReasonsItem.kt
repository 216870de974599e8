/*
 * Immutable selectable value pairing an id with its display text.
 */
package app.model2

data class AccountDeletionReasonsItem(
    val id: String,
    val text: String,
): SelectableItem
