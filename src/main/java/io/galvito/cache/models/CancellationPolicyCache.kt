/*
 * Holds the cached cancellation policy as a single message string.
 */
package io.galvito.cache.models

data class CancellationPolicyCache(val message: String) : CacheModel
