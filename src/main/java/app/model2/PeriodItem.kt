/*
 * Period given as an amount of a unit, where days is the only unit.
 */
package app.model2

data class PeriodItem(
  val unit: PeriodUnit,
  val amount: Int
) : SelectableItem {
  enum class PeriodUnit : SelectableItem {
	DAYS
  }
}
