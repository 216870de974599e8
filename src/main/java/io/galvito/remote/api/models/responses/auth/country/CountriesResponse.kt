package io.galvito.remote.api.models.responses.auth.country

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/** The countries the app serves; the one matching the caller's phone or region is pre-selected. */
data class CountriesResponse(
    @Json(name = "countries") val supportedCountries: List<SupportedCountryRemote>
) : RemoteModel
