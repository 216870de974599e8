/*
 * Trip summary read by Moshi: an outbound ETA and a price, both typed non-null, plus an inbound
 * ETA that may be null.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

data class MinoVioSummaryRemote(
	@Json(name = "outbound_trip_eta")
	val outBoundTripETA: DateTimeRemote,

	@Json(name = "inbound_trip_eta")
	val inBoundTripETA: DateTimeRemote?,

	@Json(name = "price")
	val price: PriceRemote
) : RemoteModel
