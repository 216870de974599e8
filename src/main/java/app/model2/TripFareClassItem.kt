package app.model2

/**
 * Amenities lists what the fare class offers.
 */
data class TripFareClassItem(
  val id: String,
  val name: String,
  val price: PriceItem,
  val amenities: List<app.travel.model2.TripAmenityItem>,
  val isDefault: Boolean)
  : SelectableItem
