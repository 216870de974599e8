/*
 * Wraps the city settings object found under the "city_configurations" key.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

data class CityConfigurationsResponse(
    @Json(name = "city_configurations")
    val cityConfigurations: CityConfigurationsRemote
)
