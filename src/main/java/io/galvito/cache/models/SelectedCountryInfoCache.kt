/*
 * Holds the id, name and region code of a selected country.
 */
package io.galvito.cache.models

data class SelectedCountryInfoCache(val id: String, val name: String, val regionCode: String) : CacheModel
