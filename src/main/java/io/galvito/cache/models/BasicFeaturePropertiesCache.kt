/*
 * Open base holding only an enabled flag, extended by richer feature-property caches.
 */
package io.galvito.cache.models

open class BasicFeaturePropertiesCache(open val isEnabled: Boolean) : CacheModel
