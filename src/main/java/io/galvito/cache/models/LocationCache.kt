/*
 * Cache model of a point, stored as latitude and longitude doubles.
 */
package io.galvito.cache.models

data class LocationCache(val lat: Double, val lng: Double) : CacheModel
