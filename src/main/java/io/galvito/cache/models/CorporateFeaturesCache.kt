/*
 * Holds a single feature entry, shiftReservation, typed as BasicUserFeatureCache.
 */
package io.galvito.cache.models

data class CorporateFeaturesCache(
    val shiftReservation: BasicUserFeatureCache,
) : CacheModel
