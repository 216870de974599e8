package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.CityRemote

/**
 * Response entity for Set City Request
 */
data class SetCityResponse(@Json(name = "city") val cityRemote: CityRemote?)
