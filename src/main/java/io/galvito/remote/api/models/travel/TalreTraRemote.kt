/*
 * Moshi-bound remote booking record: JSON "id" becomes bookingId, and the record nests the
 * carrier, pickup and drop-off destinations, seat count, fare breakdown and status. Fields without
 * @Json match their JSON keys by Kotlin property name.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.responses.CurrencyRemote
import io.galvito.remote.api.models.responses.travel.booking.CarrierWithPhoneNumberRemote
import io.galvito.remote.api.models.responses.travel.booking.DestinationDataRemote

data class TalreTraRemote(
    @Json(name = "id") val bookingId: String,
    val carrier: CarrierWithPhoneNumberRemote,
    val pickup: DestinationDataRemote,
    @Json(name = "dropoff") val dropOff: DestinationDataRemote,
    @Json(name = "seat_count") val seatCount: Int,
    @Json(name = "fare_details") val fareDetails: FareDetails,
    @Json(name = "status") val status: Status
) : RemoteModel {
    /**
     * Base and total fares are doubles in one currency. promotionDiscount is nullable, so an
     * absent discount decodes to null.
     */
    data class FareDetails(
        @Json(name = "base_fare") val baseFare: Double,
        @Json(name = "total_fare") val totalFare: Double,
        @Json(name = "promotion_discount") val promotionDiscount: Double?,
        val currency: CurrencyRemote
    )

    enum class Status : RemoteModel {
        @Json(name = "booked")
        BOOKED,
        @Json(name = "cancelled")
        CANCELLED,
        @Json(name = "completed")
        COMPLETED
    }
}
