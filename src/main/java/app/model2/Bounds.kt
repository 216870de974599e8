/*
 * Holds two opposite corner coordinates as one selectable item.
 */
package app.model2

data class Bounds(val northeast: Coordinates, val southwest: Coordinates) : SelectableItem {
  override fun toString(): String {
    return "BoundsItem(northeast=$northeast, southwest=$southwest)"
  }
}
