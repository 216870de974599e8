/*
 * Request body holding one ticket comment's text under JSON key "text".
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class SendTicketCommentRequest(
    @Json(name = "text") val text: String
) : RemoteModel
