/*
 * Moshi models nested under RideRemote: each ride has one bus, one captain and one category, with
 * its date as a DateTimeRemote. Status and type stay plain strings.
 */
package io.galvito.remote.api.models.responses.evlator.remote

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.RemoteModel

/** The ride of a trip looked up by bus code, with its bus, captain and category. */
data class RideRemote(
    @Json(name = "bus") val bus: BusRemote,
    @Json(name = "captain") val captain: CaptainRemote,
    @Json(name = "date") val date: DateTimeRemote,
    @Json(name = "id") val id: String,
    @Json(name = "ride_category") val rideCategory: RideCategoryRemote,
    @Json(name = "status") val status: String,
    @Json(name = "type") val type: String
) : RemoteModel

/**
 * Every field of the vehicle is a non-null String, photo included.
 */
data class BusRemote(
    @Json(name = "id") val id: String,
    @Json(name = "make") val make: String,
    @Json(name = "model") val model: String,
    @Json(name = "photo") val photo: String,
    @Json(name = "plates") val plates: String
) : RemoteModel

/**
 * The phone and its region code arrive as separate fields and stay apart here.
 */
data class CaptainRemote(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "phone") val phone: String,
    @Json(name = "phone_region_code") val phoneRegionCode: String,
    @Json(name = "photo") val photo: String
) : RemoteModel

/**
 * Only an id and a name are read for the station.
 */
data class DropOffStationRemote(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String
) : RemoteModel

/**
 * Three plain strings rather than enums, so any value the server sends is kept.
 */
data class RideCategoryRemote(
    @Json(name = "category") val category: String,
    @Json(name = "ride_type") val rideType: String,
    @Json(name = "service_type") val serviceType: String
) : RemoteModel
