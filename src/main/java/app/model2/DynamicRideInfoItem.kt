/*
 * Selectable value pairing an isLocked flag with its lockTime.
 */
package app.model2

data class DynamicRideInfoItem(
    val isLocked: Boolean,
    val lockTime: DateTimeItem,
): SelectableItem
