/*
 * Holds one deck of a vehicle seat map, decoded by Moshi from snake_case JSON keys: its index,
 * grid size and rows.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json

import io.galvito.remote.api.models.RemoteModel

class VehicleDeckRemote(
    @Json(name = "index") val index: Int,
    @Json(name = "number_of_cells_per_row") val numberOfCellsPerRow: Int,
    @Json(name = "number_of_rows") val numberOfRows: Int,
    @Json(name = "rows") val rows: List<SeatsMapRowRemote>
) : RemoteModel
