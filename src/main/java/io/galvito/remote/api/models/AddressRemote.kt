package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.LocationRemote

/**
 * Server remote response model
 */
data class AddressRemote(
    @Json(name = "id")
    val id: String?,
    @Json(name = "coords")
    val coords: LocationRemote,
    @Json(name = "address")
    val address: String
) : RemoteModel
