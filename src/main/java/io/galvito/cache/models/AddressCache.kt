/*
 * Cached address record pairing an optional id, coordinates and address text.
 */
package io.galvito.cache.models

data class AddressCache(

    val id: String?,

    val coords: LocationCache,

    val address: String

) : CacheModel
