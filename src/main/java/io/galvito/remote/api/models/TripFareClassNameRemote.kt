/*
 * Wraps a single required fare class name read from the name key.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class TripFareClassNameRemote(
    @Json(name = "name") val name: String,
) : RemoteModel
