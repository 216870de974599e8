package app.feedback

import app.ui.model.FeedbackItemUiModel

/** Combined data structure to show content on the screen */
data class FeedbackPayload(
    val positiveFeedback: List<FeedbackItemUiModel>,
    val negativeFeedback: List<FeedbackItemUiModel>,
)
