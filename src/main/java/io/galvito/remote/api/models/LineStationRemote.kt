/*
 * Holds a station's JSON id, name and station type as read by Moshi.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class LineStationRemote(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: StationTypeRemote
) : RemoteModel
