/*
 * Groups a list of trips under a single date item.
 */
package app.model2

data class TimingItem(
	val date: DateTimeItem,
	val trips: List<Trip>
) : SelectableItem
