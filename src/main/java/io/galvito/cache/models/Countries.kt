/*
 * Moshi model that reads the list of countries from the "countries" JSON key.
 */
package io.galvito.cache.models

import com.squareup.moshi.Json

data class Countries(@Json(name = "countries") val countries: List<CountryCache>)
