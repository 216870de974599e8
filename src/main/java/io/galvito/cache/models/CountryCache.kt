/*
 * Moshi model of one country, with its name, code and phone code each read from a snake_case JSON
 * key.
 */
package io.galvito.cache.models

import com.squareup.moshi.Json

data class CountryCache(@Json(name = "country_name") val name: String,
                        @Json(name = "country_code") val code: String,
                        @Json(name = "phone_code") val phoneCode: String)
