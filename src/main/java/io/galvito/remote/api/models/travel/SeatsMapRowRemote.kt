/*
 * One seat-map row: its JSON index plus the VehicleCellRemote cells, kept in JSON order.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class SeatsMapRowRemote(
    @Json(name = "index") val index: Int,
    @Json(name = "cells") val cells: List<VehicleCellRemote>
) : RemoteModel
