/*
 * Unwraps the configurations object that sits under the top-level "search_configurations" key.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TravelSearchConfigurationsResponse(
    @Json(name = "search_configurations") val travelSearchConfigurations: TravelSearchConfigurationsRemote
) : RemoteModel
