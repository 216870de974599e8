/*
 * Builds TripRemote objects from trip JSON for Moshi. Moshi first parses the payload into the flat
 * TripRemoteJson holder, and fromJson then picks the subtype from its type field: fixed trips
 * become FixedTripRemote and dynamic ones OfferedTripRemote. Each builder copies the shared fields
 * and insists on the fields its subtype needs. Writing trips back to JSON is not supported.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson

import io.galvito.remote.api.models.BusCapacityRemote
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.PricingDataRemote
import io.galvito.remote.api.models.StationRemote
import io.galvito.remote.api.models.TravelDataRemote
import io.galvito.remote.api.models.TripAnnouncementRemote
import io.galvito.remote.api.models.TripQualityCategoryRemote
import io.galvito.remote.api.models.TripRemote
import io.galvito.remote.api.models.responses.BookingMethodRemote

class TripRemoteJsonAdapter {

    /**
     * Flat holder for every key either trip kind may send; a nullable field may be absent for one
     * kind yet required by the other kind's builder.
     */
    data class TripRemoteJson(
        @Json(name = "id") val id: String,
        @Json(name = "rank") val rank: Int?,
        @Json(name = "type") val type: TripType,
        @Json(name = "line_number") val lineNumber: String,
        @Json(name = "pickup_station") val pickUpStation: StationRemote,
        @Json(name = "dropoff_station") val dropoffStation: StationRemote,
        @Json(name = "pickup_travel_data") val pickupTravelData: TravelDataRemote?,
        @Json(name = "dropoff_travel_data") val dropoffTravelData: TravelDataRemote?,
        @Json(name = "bus_capacity") val busCapacity: BusCapacityRemote,
        @Json(name = "pricing_data") val pricingData: PricingDataRemote?,
        @Json(name = "category") val qualityCategory: TripQualityCategoryRemote?,
        @Json(name = "pickup_time") val pickUpTime: DateTimeRemote?,
        @Json(name = "dropoff_time") val dropoffTime: DateTimeRemote?,
        @Json(name = "tag") val tag: String?,
        @Json(name = "date") val date: DateTimeRemote?,
        @Json(name = "available_booking_methods") val bookingMethods: List<BookingMethodRemote>?,
        @Json(name = "bus_lateness") val busLateness: Long?,
        @Json(name = "announcements") val announcements: List<TripAnnouncementRemote>?,
        @Json(name = "pickup_time_window") val pickupTimeWindow: TripRemote.OfferedTripRemote.TimeWindow?,
        @Json(name = "dropoff_time_window") val dropoffTimeWindow: TripRemote.OfferedTripRemote.TimeWindow?
    )

    /**
     * Maps the JSON "type" string to a builder; Moshi's enum handling rejects any other value
     * before fromJson runs.
     */
    enum class TripType {
        @Json(name = "fixed")
        FIXED,
        @Json(name = "dynamic")
        DYNAMIC
    }

    @ToJson
    fun toJson(trip: TripRemote): String {
        // Serializing a TripRemote through this adapter always throws.
        throw UnsupportedOperationException()
    }


    /**
     * The when covers every TripType constant, so adding a constant forces a new branch here.
     */
    @FromJson
    fun fromJson(json: TripRemoteJson): TripRemote = when (json.type) {
        TripType.FIXED -> createFixedTripFromJson(json)
        TripType.DYNAMIC -> createOfferedTripFromJson(json)
    }

    /**
     * Dynamic trips need both time windows and both travel data blocks; if one is missing, !!
     * throws NullPointerException, while pricing, category, rank and announcements may stay null.
     */
    private fun createOfferedTripFromJson(json: TripRemoteJson): TripRemote.OfferedTripRemote {
        return TripRemote.OfferedTripRemote(
            json.id,
            TripRemote.Type.DYNAMIC,
            json.pricingData,
            json.qualityCategory,
            json.rank,
            json.announcements,
            json.pickupTimeWindow!!,
            json.dropoffTimeWindow!!,
            json.lineNumber,
            json.pickUpStation,
            json.dropoffStation,
            json.pickupTravelData!!,
            json.dropoffTravelData!!,
            json.busCapacity
        )
    }

    /**
     * Fixed trips need pickup and dropoff times; travel data, tag, date, booking methods and
     * lateness pass through as null when absent.
     */
    private fun createFixedTripFromJson(json: TripRemoteJson): TripRemote.FixedTripRemote {
        return TripRemote.FixedTripRemote(
            json.id,
            TripRemote.Type.FIXED,
            json.pricingData,
            json.qualityCategory,
            json.rank,
            json.announcements,
            json.pickUpTime!!,
            json.dropoffTime!!,
            json.lineNumber,
            json.pickUpStation,
            json.dropoffStation,
            json.tag,
            json.date,
            json.pickupTravelData,
            json.dropoffTravelData,
            json.busCapacity,
            json.bookingMethods,
            json.busLateness
        )
    }


}
