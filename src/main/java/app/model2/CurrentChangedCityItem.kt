/*
 * City id, name and changed flag; toString prints the flag under the label isCityChanged.
 */
package app.model2

data class CurrentChangedCityItem(
  val cityChanged: Boolean,
  val id: String,
  val name: String,
) : SelectableItem {
  override fun toString(): String {
	return "CurrentChangedCityItem(isCityChanged=$cityChanged, id=$id, name=$name)"
  }
}
