/*
 * Holds one integer limit, maxDispatchedDaysCount, as a CacheModel.
 */
package io.galvito.cache.models

data class CategoryConfigCache(
    val maxDispatchedDaysCount: Int
) : CacheModel
