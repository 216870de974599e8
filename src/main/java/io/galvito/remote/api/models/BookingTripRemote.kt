package io.galvito.remote.api.models

import com.squareup.moshi.Json

/**
 * Trip as sent by the backend. Nullable fields may be absent until assigned; non-null ones are
 * required by the adapter, so a missing value fails parsing.
 */
data class BookingTripRemote(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: Type,

    @Json(name = "is_locked") val isLocked: Boolean?,

    /**
     * Information about the bus, if available so far
     */
    @Json(name = "bus") val bus: BusRemote?,

    /**
     * Information about the Captain, if available so far
     */
    @Json(name = "captain") val captain: CaptainRemote?,

    /**
     * Reference ID for the socket channel of the trip
     */
    @Json(name = "dynamic_ride_fixed_id") val socketChannelID: String,

    @Json(name = "status") val status: TripStatus,

    /**
     * If set to true, the user will be able to track the current trip
     */
    @Json(name = "can_track") val canTrack: Boolean,

    @Json(name = "ride_category") val rideCategoryInfo: RideCategoryInfoRemote?,
    @Json(name = "dynamic_ride_lock_time") val dynamicRideLockTime: DateTimeRemote?
) : RemoteModel {
    /**
     * Wire values are lowercase "fixed" and "dynamic"; any other value has no constant to map to.
     */
    enum class Type {
        @Json(name = "fixed") FIXED,
        @Json(name = "dynamic") DYNAMIC
    }
}
