/*
 * Booking confirmation body sent as a RemoteModel, combining pickup and dropoff places, bus type,
 * outbound and inbound start times, payment and expected price.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.responses.TitledLocationRemote

/**
 * Every field is nullable with no default, so each must be passed explicitly; some property names
 * differ from their JSON keys, e.g. selectedBusTypeId goes out as bus_type.
 */
data class MinoVioConfirmRequestRemote(
    @Json(name = "pickup") val pickup: TitledLocationRemote?,
    @Json(name = "dropoff") val dropoff: TitledLocationRemote?,
    @Json(name = "bus_type") val selectedBusTypeId: String?,
    @Json(name = "outbound_trip_start_time") val outboundTripStartTime: DateTimeRemote?,
    @Json(name = "inbound_trip_start_time") val inboundTripStartTime: DateTimeRemote?,
    @Json(name = "payment") val paymentMethod: PaymentMethod?,
    @Json(name = "expected_price") val expectedPrice: PriceRemote?
) : RemoteModel {

    /**
     * Nested payment object: method is required, reference may be null.
     */
    data class PaymentMethod(
        @Json(name = "method") val method: String,
        @Json(name = "reference") val reference: String?
    )
}
