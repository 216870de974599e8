/*
 * Prediction read by Moshi, with its kind given by the nested Type enum.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

data class PredictionRemote(
	@Json(name = "id")
	val id: String,

	@Json(name = "title")
	val title: String,

	@Json(name = "desc")
	val desc: String?,

	@Json(name = "type")
	val type: Type,

	@Json(name = "location")
	val location: LocationRemote?
) {

	/**
	 * Moshi matches these constant names to JSON strings, so any other value fails to parse.
	 */
	enum class Type {
		COORDINATES,
		LOCATION,
		STATION,
		DISTRICT,
		CITY
	}
}
