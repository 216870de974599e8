/*
 * Describes one booking as Moshi decodes it from JSON. Each @Json annotation maps a snake_case key
 * to a property, and nested objects such as stations, receipt, times and chat decode through their
 * own remote models. The class implements RemoteModel, like the other API models.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.CaptainLocationPingsRemote

/**
 * Some property names differ from their keys, such as "ride" to trip and "seat_count" to
 * seatsCount, so search by key when matching payloads. Nullable properties accept null, and
 * isReschedulingAvailable falls back to true when a Kotlin-aware adapter finds its key absent.
 */
data class BookingInfoRemote(
    @Json(name = "id") val id: String,
    @Json(name = "drop_off_station") val dropOffStation: BookingStationRemote,
    @Json(name = "pick_up_station") val pickUpStation: BookingStationRemote,
    @Json(name = "receipt") val receipt: ReceiptRemote,
    @Json(name = "boarding_pass") val boardingPass: String,
    @Json(name = "seat_count") val seatsCount: Int,
    @Json(name = "line_number") val lineNumber: String,
    @Json(name = "rated") val isRated: Boolean,
    @Json(name = "rating") val rating: Int?,
    @Json(name = "rateable") val rateable: Boolean?,
    @Json(name = "drop_off_time") val dropOffTime: DateTimeRemote,
    @Json(name = "pick_up_time") val pickUpTime: DateTimeRemote,
    @Json(name = "ride") val trip: BookingTripRemote,
    @Json(name = "status") val status: BookingStatus,
    @Json(name = "captain_location_ping_frequency")
    val captainLocationPings: CaptainLocationPingsRemote,
    @Json(name = "actionable_change") val actionableChange: ActionableChangeRemote?,
    @Json(name = "cancellation_policy") val cancellationPolicy: CancellationPolicyRemote?,
    @Json(name = "is_rescheduled") val isRescheduled: Boolean,
    @Json(name = "is_rescheduling_available") val isReschedulingAvailable: Boolean = true,
    @Json(name = "chat") val chatRemote: ChatRemote?
) : RemoteModel
