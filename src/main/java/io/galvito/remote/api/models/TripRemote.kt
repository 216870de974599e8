/*
 * Models trips returned by the remote API as a sealed hierarchy. The base class holds the fields
 * every trip shares, and each data subclass overrides them and adds its own. FixedTripRemote
 * carries single pickup and dropoff times, while OfferedTripRemote carries a time window for each
 * end.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.BookingMethodRemote

sealed class TripRemote(
    open val id: String,
    open val type: Type,
    open val pricingData: PricingDataRemote?,
    open val qualityCategory: TripQualityCategoryRemote?,
    open val rank: Int?,
    open val announcements: List<TripAnnouncementRemote>?
) : RemoteModel {
    /**
     * Stations, pickup and dropoff times, line number and bus capacity are required here. The tag,
     * date, travel data, booking methods and busLateness may be null.
     */
    data class FixedTripRemote(
        override val id: String,
        override val type: Type,
        override val pricingData: PricingDataRemote?,
        override val qualityCategory: TripQualityCategoryRemote?,
        override val rank: Int?,
        override val announcements: List<TripAnnouncementRemote>?,
        val pickupTime: DateTimeRemote,
        val dropoffTime: DateTimeRemote,
        val lineNumber: String,
        val pickupStation: StationRemote,
        val dropoffStation: StationRemote,
        val tag: String?,
        val date: DateTimeRemote?,
        val pickupTravelData: TravelDataRemote?,
        val dropoffTravelData: TravelDataRemote?,
        val busCapacity: BusCapacityRemote,
        val availableBookingMethods: List<BookingMethodRemote>?,
        val busLateness: Long?
    ) : TripRemote(
        id,
        type,
        pricingData,
        qualityCategory,
        rank,
        announcements
    )

    /**
     * Unlike the fixed variant, its pickup and dropoff travel data are non-null, and its times are
     * windows rather than single instants.
     */
    data class OfferedTripRemote(
        override val id: String,
        override val type: Type,
        override val pricingData: PricingDataRemote?,
        override val qualityCategory: TripQualityCategoryRemote?,
        override val rank: Int?,
        override val announcements: List<TripAnnouncementRemote>?,
        val pickupTimeWindow: TimeWindow,
        val dropoffTimeWindow: TimeWindow,
        val lineNumber: String,
        val pickupStation: StationRemote,
        val dropoffStation: StationRemote,
        val pickupData: TravelDataRemote,
        val dropoffData: TravelDataRemote,
        val busCapacity: BusCapacityRemote
    ) : TripRemote(
        id,
        type,
        pricingData,
        qualityCategory,
        rank,
        announcements
    ) {
        // All three bounds are required, so a window missing any key fails to parse.
        data class TimeWindow(
            @Json(name = "min") val min: DateTimeRemote,
            @Json(name = "max") val max: DateTimeRemote,
            @Json(name = "estimated") val estimated: DateTimeRemote
        ) : RemoteModel
    }

    /**
     * Moshi reads fixed and dynamic by their lowercase JSON names. TRAVEL has no annotation, so it
     * matches only the exact string TRAVEL.
     */
    enum class Type : RemoteModel {
        @Json(name = "fixed") FIXED,
        @Json(name = "dynamic") DYNAMIC,
        TRAVEL;
    }
}
