package app.feedback

import app.model2.SelectableItem

/** Combined data structure to show content on the screen */
internal data class FeedbackPayload(
    val positiveFeedback: List<SelectableItem>,
    val negativeFeedback: List<SelectableItem>,
)
