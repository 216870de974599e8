/*
 * Groups one day's shifts; shouldShowDeadlineBanner is false unless it is passed.
 */
package app.model2

data class ShiftsDayItem(
    val date: app.model2.DateTimeItem,
    val shifts: List<app.model2.ShiftItem>,
    val shouldShowDeadlineBanner:Boolean = false
) : SelectableItem
