/*
 * Carries a response whose JSON "reservations_groups" array Moshi binds to a list of
 * ReservationsDayRemote, one element per group.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.ReservationsDayRemote

data class GetShiftsReservationsResponse(
    @Json(name = "reservations_groups") val reservationsGroups : List<ReservationsDayRemote>
) : RemoteModel
