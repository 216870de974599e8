/*
 * Converts the JSON cell type string to VehicleCellTypeRemote and back; any unrecognized string
 * decodes to UNKNOWN instead of failing.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.VehicleCellTypeRemote
import java.util.Locale

class VehicleCellTypeJsonAdapter {

    @FromJson
    fun fromJson(str: String): VehicleCellTypeRemote {
        return try {
            // Locale.ENGLISH keeps case conversion independent of the device locale; e.g. "seat"
            // becomes "SEAT".
            VehicleCellTypeRemote.valueOf(str.uppercase(Locale.ENGLISH))
        } catch (e: IllegalArgumentException) {
            VehicleCellTypeRemote.UNKNOWN
        }
    }

    @ToJson
    fun toJson(vehicleCellType: VehicleCellTypeRemote): String {
        return vehicleCellType.name.lowercase(Locale.ENGLISH)
    }
}
