/*
 * Standalone feedback submission data, like RatingIntent's version but requiring the comment
 * argument.
 */
package io.galvito.presentation.features.booking.details.rating.details

import app.state.Named

data class SubmitFeedbackIntent(
    val bookingId: String,
    val rating: Int,
    val feedbackId: String?,
    val feedbackComment: String?
) : Named
