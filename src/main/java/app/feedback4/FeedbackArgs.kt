/*
 * Fields shared by every feedback screen argument type. Being sealed, its subclasses must stay in
 * this package.
 */
package app.feedback4

import app.analytics.events.ScreenNormeTra
import app.ui.model.UiModel

sealed class FeedbackArgs(
    open val bookingId: String,
    open val captainName: String,
    open val ratingValue: Int,
    open val source: ScreenNormeTra.RatingSource,
) : UiModel
