/*
 * Bundles polyline options with start and end colors and a coroutine job, compared by value.
 */
package app.geo

import kotlinx.coroutines.CompletableJob

data class GradientPolyline(
    val polylineOptions: MapPolylineOptions,
    val startColor: Int,
    val endColor: Int,
    val job: CompletableJob
)
