/*
 * Moshi-read prediction geometry: a non-null location plus nullable bounds read from the viewport
 * key.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class PredictionGeometry(
	@Json(name = "location")
	val location: LocationRemote,

	@Json(name = "viewport")
	val bounds: BoundsRemote?
) : RemoteModel
