/*
 * Holds a response body that Moshi maps from two JSON arrays, keeping positive and negative
 * booking-rating feedback items in separate lists.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.FeedbackItemRemote
import io.galvito.remote.api.models.RemoteModel

data class FeedbackItemsResponse(

    @Json(name = "booking_rating_positive_feedback") val positiveFeedback: List<FeedbackItemRemote>,
    @Json(name = "booking_rating_negative_feedback") val negativeFeedback: List<FeedbackItemRemote>

) : RemoteModel
