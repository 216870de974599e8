package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/**
 * Remote Class for Route Additional Info
 */
class RouteDetailsRemote(
        @Json(name = "route") val route: String,
        @Json(name = "bounds") val bounds: BoundsRemote
) : RemoteModel {
}
