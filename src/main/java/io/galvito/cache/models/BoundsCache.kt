/*
 * Holds a cached rectangular area as its northeast and southwest corner locations.
 */
package io.galvito.cache.models

data class BoundsCache(val northeast: LocationCache, val southwest: LocationCache) : CacheModel
