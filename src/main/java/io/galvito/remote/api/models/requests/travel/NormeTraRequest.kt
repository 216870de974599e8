/*
 * Rating request body with an integer rating, optional feedback items, and a free-text comment
 * sent under the key comments.
 */
package io.galvito.remote.api.models.requests.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

class NormeTraRequest (
        @Json(name = "rating") val rating: Int,
        @Json(name = "feedback") val feedback: List<FeedBackItem>?,
        @Json(name = "comments") val feedbackComment:String?
) : RemoteModel
