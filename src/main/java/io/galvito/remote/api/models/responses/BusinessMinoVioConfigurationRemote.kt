/*
 * Carries a configuration read from JSON: the offered bus types, the first available date, and the
 * pickup and dropoff coordinates.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.RemoteModel

/**
 * Only roundTripEnabled is nullable, so it alone is declared able to hold no value while every
 * other property is non-null.
 */
data class BusinessMinoVioConfigurationRemote(
        @Json(name = "bus_types") val busTypes: List<BusTypeRemote>,
        @Json(name = "first_available_date") val firstAvailableDate: DateTimeRemote,
        @Json(name = "pickup_coords") val pickupCoordinates: LocationRemote,
        @Json(name = "dropoff_coords") val dropoffCoordinates: LocationRemote,
        @Json(name = "round_trip_enabled") val roundTripEnabled: Boolean?
) : RemoteModel
