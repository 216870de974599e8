/*
 * Holds a single cached Long value, inRide, for captain location pings.
 */
package io.galvito.cache.models

data class CaptainLocationPingsCache(
    val inRide: Long
) : CacheModel
