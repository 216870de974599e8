/*
 * Cached category settings, one entry for regular trips and one for travel trips.
 */
package io.galvito.cache.models

data class TripCategoriesConfigsCache(
  val regular: CategoryConfigCache,
  val travel: CategoryConfigCache
) : CacheModel
