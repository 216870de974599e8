/*
 * Request body carrying one integer rating, serialized by Moshi as "rating".
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class HelpFeedbackRequestRemote(
    @Json(name = "rating") val rating: Int
) : RemoteModel
