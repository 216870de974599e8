package io.galvito.remote.api.models.responses.auth.city

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.SupportedCityRemote

/** The cities the app serves, for a country or for the caller's phone number. */
data class CitiesResponse(
    @Json(name = "cities") val cities: List<SupportedCityRemote>
) : RemoteModel
