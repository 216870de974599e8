/*
 * Stores a saved place's id, coordinates, address, optional alias and one of three tags.
 */
package io.galvito.cache.models

data class SavedPlaceCache(val id: String, val lat: Double, val lng: Double, val alias: String?, val address: String, val tag: TagCacheModel) : CacheModel {

    enum class TagCacheModel : CacheModel { HOME, WORK, LOCATION }
}
