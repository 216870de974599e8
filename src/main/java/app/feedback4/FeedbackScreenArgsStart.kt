/*
 * Arguments for starting the rating flow: the shared feedback fields plus whether only the
 * business flow applies.
 */
package app.feedback4

import app.analytics.events.ScreenNormeTra

data class FeedbackScreenArgsStart(
    override val bookingId: String,
    override val captainName: String,
    override val ratingValue: Int,
    override val source: ScreenNormeTra.RatingSource,
    val isBusinessOnlyFlow: Boolean,
) : FeedbackArgs(bookingId, captainName, ratingValue, source)
