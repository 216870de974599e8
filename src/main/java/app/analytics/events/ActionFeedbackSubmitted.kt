/*
 * Feedback submission event, named action_feedback_submitted, with a booking id, a rating and two
 * optional option levels.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionFeedbackSubmitted(
    private val bookingId: String,
    private val ratingValue: Int,
    private val feedbackLevelOneOption: String?,
    private val feedbackLevelTwoOption: String?
) : NamedItem("action_feedback_submitted") {
    /**
     * This toString labels its output ActionFeedbackSubmittedEvent and prints absent options as
     * null; the fields are not readable from outside.
     */
    override fun toString(): String =
        "ActionFeedbackSubmittedEvent(bookingId=$bookingId, ratingValue=$ratingValue, feedbackLevelOneOption=$feedbackLevelOneOption, feedbackLevelTwoOption=$feedbackLevelTwoOption)"
}
