/*
 * Moshi-mapped phone number stored as three strings: national number, country code and region
 * code.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class PhoneNumberRemote(
    @Json(name = "national_number") val nationalNumber: String,
    @Json(name = "country_code") val countryCode: String,
    @Json(name = "region_code") val regionCode: String
) : RemoteModel
