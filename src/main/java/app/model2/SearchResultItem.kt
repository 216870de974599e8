/*
 * Data-class record of a trip list, an offset string and a date.
 */
package app.model2

data class SearchResultItem(
    val trips: List<Trip>,
    val offset: String,
    val date: app.model2.DateTimeItem
) : app.model2.SelectableItem
