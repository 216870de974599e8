/*
 * Maps a line's JSON id and its pickup and dropoff districts through Moshi field names.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class LineRemote(
    @Json(name = "id")
    val lineId: String,
    @Json(name = "pickup_district") val pickupDistrict: DistrictRemote,
    @Json(name = "dropoff_district") val dropoffDistrict: DistrictRemote
) : RemoteModel {
    /**
     * Both districts share this type, and only their JSON "name" field is read.
     */
    data class DistrictRemote(@Json(name = "name") val name: String) : RemoteModel
}
