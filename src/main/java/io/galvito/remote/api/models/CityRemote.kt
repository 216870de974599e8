/*
 * Decodes a city through Moshi name mappings, with its bounds, a time-zone offset in milliseconds
 * and the list of operation types it supports.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.BoundsRemote

data class CityRemote(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "name_english") val nameEnglish: String,
    @Json(name = "bounds") val bounds: BoundsRemote,
    @Json(name = "timezone_offset_ms") val timeZoneOffset: Long,
    @Json(name = "supported_types") val supportedOperationTypes: List<OperationTypeRemote>
) : RemoteModel {

    /**
     * Only "regular" and "business" map here; with Moshi's default enum adapter, any other value
     * fails decoding.
     */
    enum class OperationTypeRemote : RemoteModel {
        @Json(name = "regular") REGULAR,
        @Json(name = "business") BUSINESS
    }
}
