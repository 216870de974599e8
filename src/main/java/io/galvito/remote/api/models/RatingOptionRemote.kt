/*
 * Maps one rating option from JSON, renaming the title, subtitle and emoji keys to properties
 * ending in Text.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

/**
 * Only emojiText is nullable, and feedbackOptions holds a nested list of options.
 */
data class RatingOptionRemote(

    @Json(name = "rating")
    val ratingValue: Int,

    @Json(name = "title")
    val titleText: String,

    @Json(name = "subtitle")
    val subtitleText: String,

    @Json(name = "emoji" )
    val emojiText: String?,

    @Json(name = "feedback_options")
    val feedbackOptions: List<NestableFeedbackOptionRemote>

) : RemoteModel
