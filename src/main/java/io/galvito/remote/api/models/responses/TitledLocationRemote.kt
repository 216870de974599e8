/*
 * A titled point, with latitude and longitude as doubles plus a title string.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TitledLocationRemote(
	@Json(name = "lat") val lat: Double,
	@Json(name = "lng") val lng: Double,
	@Json(name = "title") val title: String
) : RemoteModel
