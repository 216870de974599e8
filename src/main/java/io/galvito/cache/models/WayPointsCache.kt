/*
 * Holds a route's points, its bounds and optional pickup and dropoff legs, and gets a fresh random
 * id by default.
 */
package io.galvito.cache.models

import java.util.UUID

data class WayPointsCache(
    val randomId: String = UUID.randomUUID().toString(),
    val route: List<LocationCache>?,
    val originToPickup: RouteDetailsCache?,
    val dropoffToDestination: RouteDetailsCache?,
    val bounds: BoundsCache
) :
    CacheModel {

    data class LocationDetailsCache(val location: LocationCache, val radius: Double) : CacheModel
}
