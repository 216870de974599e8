/*
 * Carries a response whose JSON "days" array Moshi maps into a list of ShiftsDayRemote entries.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.ShiftsDayRemote

data class GetBusinessShiftsResponse(
    @Json(name = "days") val shiftsDays : List<ShiftsDayRemote>
) : RemoteModel
