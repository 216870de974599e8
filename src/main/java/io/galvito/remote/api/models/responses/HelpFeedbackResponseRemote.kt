/*
 * Pairs a feedback title with the integer value parsed from the same JSON object.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class HelpFeedbackResponseRemote(
        @Json(name = "title") val title: String,
        @Json(name = "value") val value: Int
) : RemoteModel
