/*
 * Caches corporate identity, features and office address; only config is nullable.
 */
package io.galvito.cache.models

data class CorporateCache(
    val id: String,
    val name: String,
    val features: CorporateFeaturesCache,
    val officeLocation: AddressCache,
    val config: ConfigCache?,
) : CacheModel
