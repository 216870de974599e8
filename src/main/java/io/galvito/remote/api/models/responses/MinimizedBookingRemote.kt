/*
 * Moshi model of a booking summary. Each property reads the JSON key named in its @Json
 * annotation, and payment details and the pick-up and drop-off stations are parsed into inner
 * types. Line number, ride category, payment total and card mask may be null; the other properties
 * are declared non-null.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.BookingStatus
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.RideCategoryInfoRemote
import io.galvito.remote.api.models.travel.DateTimeWithTimeZoneOffsetRemote

data class MinimizedBookingRemote(
  @Json(name = "id")
  val id: String,
  @Json(name = "type")
  val type: BookingType,
  @Json(name = "payment")
  val payment: PaymentRemote,
  @Json(name = "status")
  val status: BookingStatus,
  @Json(name = "pick_up_time")
  val pickupTime: DateTimeWithTimeZoneOffsetRemote,
  @Json(name = "line_number")
  val lineNumber: String?,
  @Json(name = "pick_up_station")
  val pickupStation: StationInBookingRemote,
  @Json(name = "drop_off_station")
  val dropoffStation: StationInBookingRemote,
  @Json(name = "ride_category")
  val rideCategoryInfo: RideCategoryInfoRemote?,
) {
  enum class BookingType {
    @Json(name = "fixed")
    FIXED,

    @Json(name = "dynamic")
    DYNAMIC,

    @Json(name = "aggregator")
    AGGREGATOR,
  }

  data class PaymentRemote(
    @Json(name = "total")
    val price: Double?,
    @Json(name = "currency")
    val currency: CurrencyRemote,
    @Json(name = "method")
    val method: PaymentOptionTypeRemote,
    @Json(name = "card_masked_pan")
    val cardMaskedPan: String?,
  ) : RemoteModel

  /**
   * Used for both pickupStation and dropoffStation.
   */
  data class StationInBookingRemote(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
  ) : RemoteModel
}
