/*
 * Moshi-read response model; each @Json binds a snake_case JSON key to a non-null property.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.RemoteModel

data class MinoVioConfigurationRemote(
	@Json(name = "bus_types")
	val busTypes: List<BusTypeRemote>,

	@Json(name = "first_available_date")
	val firstAvailableDate: DateTimeRemote,

	@Json(name = "pickup_coords")
	val pickupCoordinates: LocationRemote,

	@Json(name = "dropoff_coords")
	val dropoffCoordinates: LocationRemote
) : RemoteModel
