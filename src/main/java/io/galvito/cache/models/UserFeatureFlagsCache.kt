/*
 * Cached user-level feature flags, holding the settings of the package feature.
 */
package io.galvito.cache.models

data class UserFeatureFlagsCache(
    val packageFeature: BasicUserFeatureCache
) : CacheModel
