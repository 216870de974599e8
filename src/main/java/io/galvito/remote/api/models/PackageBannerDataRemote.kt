/*
 * Pairs a banner type with one parameter, both read as JSON strings.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class PackageBannerDataRemote(
        @Json(name = "type") val type: String,
        @Json(name = "parameter") val parameter: String
) : RemoteModel
