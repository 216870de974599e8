/*
 * Moshi-mapped topic whose ratings are Ints and whose generate_ticket alone is nullable.
 */
package io.galvito.remote.api.models.responses.normetra

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TopicRemote(
        @Json(name = "ride_categories")
        val ride_categories: List<String>,
        @Json(name = "ratings")
        val ratings: List<Int>,
        @Json(name = "title")
        val title: String,
        @Json(name = "slug")
        val slug: String,
        @Json(name = "generate_ticket")
        val generate_ticket: Boolean?
) : RemoteModel
