/*
 * Moshi response that pairs the payment configuration with fare details, read from the
 * configuration and fare_details JSON keys.
 */
package io.galvito.remote.api.models.responses.travel.payment

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.requests.travel.booking.FareDetails

/**
 * fareDetails uses the request-side FareDetails type, so changes to that class also change how
 * this response parses.
 */
data class TravelPaymentConfigResponse(
    @Json(name = "configuration") val configuration: TravelPaymentConfigRemote,
    @Json(name = "fare_details") val fareDetails: FareDetails
) : RemoteModel
