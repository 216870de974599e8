/*
 * Moshi JSON model holding portrait and landscape image strings, both non-null.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class EventImagesRemote(
    @Json(name = "portrait")
    val portrait: String,
    @Json(name = "landscape")
    val landscape: String
)
