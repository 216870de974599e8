/*
 * Moshi-mapped option with a title, a slug and its nested topics list, each key named by @Json.
 */
package io.galvito.remote.api.models.responses.normetra

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class NormeTraOptionRemote(
        @Json(name = "title")
        val title: String,
        @Json(name = "slug")
        val slug: String,
        @Json(name = "topics")
        val topics: List<TopicRemote>
) : RemoteModel
