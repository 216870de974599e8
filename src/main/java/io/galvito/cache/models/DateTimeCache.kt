/*
 * Cache model that pairs a localized date string with its raw date string.
 */
package io.galvito.cache.models

data class DateTimeCache(val localDate: String, val rawDate: String) : CacheModel
