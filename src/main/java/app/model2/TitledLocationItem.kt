/*
 * Latitude and longitude as doubles, paired with a title string.
 */
package app.model2

data class TitledLocationItem(
  val lat: Double,
  val lng: Double,
  val title: String
) : SelectableItem
