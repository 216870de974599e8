/*
 * Holds an optional list of route locations plus a required bounds value.
 */
package io.galvito.cache.models

data class RouteDetailsCache(val route: List<LocationCache>?, val bounds: BoundsCache) : CacheModel
