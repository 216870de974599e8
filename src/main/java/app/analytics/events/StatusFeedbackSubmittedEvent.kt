/*
 * Feedback submission result for a booking; its status serializes as success or failure through
 * English lowercasing.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

data class StatusFeedbackSubmittedEvent(
    val bookingId: String,
    val status: FeedbackStatus
) : NamedItem("status_feedback_submitted") {

    enum class FeedbackStatus {
        SUCCESS,
        FAILURE;

        fun serialize() = name.lowercase(Locale.ENGLISH)
    }
}
