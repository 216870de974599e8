/*
 * Moshi-mapped branding payload with a title and image URL, either possibly absent.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class BrandingRemote(
        @Json(name = "title") val title: String?,
        @Json(name = "image_url") val imageUrl: String?
) : RemoteModel
