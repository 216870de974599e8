/*
 * Moshi-read feature switch with an optional image URL; the private flag is exposed only through
 * isEnabled().
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

class MinoVioFeatureRemote(
	@Json(name = "enabled")
	private val isEnabled: Boolean,

	@Json(name = "image_url")
	val imageUrl: String?
) : RemoteModel {
	fun isEnabled(): Boolean {
		return isEnabled
	}
}
