/*
 * Pairs the featured events with the private bus request feature. If "request_private_bus" is
 * absent from the JSON, the default MinoVioFeatureRemote(false, null) fills it.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.FeaturedEventRemote
import io.galvito.remote.api.models.RemoteModel

data class ExploreFeaturedResponse(
    @Json(name = "events")
    val events: List<FeaturedEventRemote>,

    @Json(name = "request_private_bus")
    val requestMinoVio: MinoVioFeatureRemote = MinoVioFeatureRemote(
        false, null
    )

) : RemoteModel
