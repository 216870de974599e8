/*
 * Describes a circle by center coordinates, radius and stroke, with a dash pattern built from
 * pixel or fraction lengths.
 */
package app.geo

data class MapCircleOptions(
    val centerLat: Double,
    val centerLng: Double,
    val radius: Double,
    val strokeColor: Int,
    val strokeWidth: Float,
    val strokePattern: List<StrokeWidth>
) {
    /**
     * Sealed, so each pattern entry is only Pixels or Fraction, and both narrow value to a
     * non-null Float.
     */
    sealed class StrokeWidth(open val value: Float?) {
        class Pixels(override val value: Float): StrokeWidth(value)
        class Fraction(override val value: Float): StrokeWidth(value)
    }
}
