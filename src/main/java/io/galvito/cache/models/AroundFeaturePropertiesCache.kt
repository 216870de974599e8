/*
 * Holds a cached enabled flag and optional trip-type options for a feature.
 */
package io.galvito.cache.models

data class AroundFeaturePropertiesCache(
    val isEnabled: Boolean,
    val options: Options?
) : CacheModel {
    data class Options(val tripTypes: List<TripTypeCache>)
}
