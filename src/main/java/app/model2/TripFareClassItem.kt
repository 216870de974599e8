package app.model2

/**
 * Amenities is typed as a list of Nothing, so it can only ever be empty.
 */
data class TripFareClassItem(
  val id: String,
  val name: String,
  val price: PriceItem,
  val amenities: List<Nothing>,
  val isDefault: Boolean)
  : SelectableItem
