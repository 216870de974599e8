/*
 * Pairs one date with its list of timeSelectors entries.
 */
package app.model2

data class TripDayItem(
    val date: DateTimeItem,
    val timeSelectors: List<DateTimeItem>
) : SelectableItem
