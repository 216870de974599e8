/*
 * Holds a single cached enabled flag for a user feature.
 */
package io.galvito.cache.models

data class BasicUserFeatureCache(
    val enabled: Boolean
) : CacheModel
