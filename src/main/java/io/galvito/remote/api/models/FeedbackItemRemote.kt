/*
 * Moshi model where the JSON key "text" fills the title property.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class FeedbackItemRemote(
    @Json(name = "id")
    val id: String,
    @Json(name = "text")
    val title: String
) : RemoteModel
