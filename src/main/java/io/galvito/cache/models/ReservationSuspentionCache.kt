/*
 * Holds a nullable enabled flag and a nullable expiry kept as text.
 */
package io.galvito.cache.models

data class ReservationSuspentionCache(val enabled: Boolean?, val expiry: String?) : CacheModel
