/*
 * Sealed rating intents: a data-free singleton, and a feedback submission whose comment defaults
 * to null when omitted.
 */
package io.galvito.presentation.features.booking.details.rating

import app.state.Named

sealed class RatingIntent : Named {

    object GetFeedbackItems : RatingIntent()

    data class SubmitFeedbackIntent(
        val bookingId: String,
        val rating: Int,
        val feedbackId: String?,
        val feedbackComment: String? = null
    ) : RatingIntent()
}
