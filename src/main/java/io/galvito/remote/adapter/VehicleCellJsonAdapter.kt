/*
 * Turns a raw vehicle cell JSON object into a VehicleCellRemote. Moshi first parses the payload
 * into VehicleCellJson. fromJson then dispatches on its type: it builds a Seat from the required
 * attributes, or an UnSupportedCell that keeps only the index. Serializing back to JSON is not
 * supported.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.VehicleCellTypeRemote
import io.galvito.remote.api.models.travel.VehicleCellRemote

class VehicleCellJsonAdapter {

    @FromJson
    fun fromJson(json: VehicleCellJson): VehicleCellRemote {
        // With no else branch, the compiler requires SEAT and UNKNOWN to be all of
        // VehicleCellTypeRemote's values, so adding a value forces a new branch here.
        return when (json.type) {
            VehicleCellTypeRemote.SEAT -> createVehicleSeatRemoteFromJson(json)
            VehicleCellTypeRemote.UNKNOWN -> VehicleCellRemote.UnSupportedCell(json.index)
        }
    }

    @ToJson
    fun toJson(vehicleCell: VehicleCellRemote): String {
        throw UnsupportedOperationException()
    }

    private fun createVehicleSeatRemoteFromJson(cellJson: VehicleCellJson): VehicleCellRemote.Seat {
        // Each checkNotNull throws IllegalStateException with its message when the value is null,
        // which fails the whole parse for that seat; fareClassId alone may stay null.
        val attributes = checkNotNull(cellJson.attributes) {
            "attributes field must not be null in case of type seat"
        }
        return VehicleCellRemote.Seat(
            index = cellJson.index,
            id = checkNotNull(attributes.id) {
                "attributes.id field must not be null in case of type seat"
            },
            label = checkNotNull(attributes.label) {
                "attributes.label field must not be null in case of type seat"
            },
            isVacant = checkNotNull(attributes.isVacant) {
                "attributes.is_vacant field must not be null in case of type seat"
            },
            fareClassId = attributes.fareClassId
        )
    }

    data class VehicleCellJson(
        @Json(name = "index") val index: Int,
        @Json(name = "type") val type: VehicleCellTypeRemote,
        @Json(name = "attributes") val attributes: AttributesJson?,
    ) {

        data class AttributesJson(
            @Json(name = "id") val id: String?,
            @Json(name = "label") val label: String?,
            @Json(name = "fare_class_id") val fareClassId: String?,
            @Json(name = "is_vacant") val isVacant: Boolean?,
        )
    }
}
