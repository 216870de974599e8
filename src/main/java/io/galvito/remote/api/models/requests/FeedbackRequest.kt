/*
 * Feedback body with a required rating; the feedback id and comment may be null.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json

class FeedbackRequest(
    @Json(name = "rating") val rating: Int,
    @Json(name = "feedback_id") val feedbackId: String?,
    @Json(name = "feedback_comment") val feedbackComment: String?
)
