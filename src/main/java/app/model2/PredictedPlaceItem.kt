/*
 * Place given by its coordinates, with bounds that may be absent.
 */
package app.model2

data class PredictedPlaceItem(
  val locationItem: Coordinates,
  val boundsItem: Bounds?
) : SelectableItem
