/*
 * Line width for a map polyline plus an optional color, null when unset.
 */
package app.geo

data class MapPolylineOptions(
    val width: Float,
    val color: Int? = null
)
