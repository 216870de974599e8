/*
 * Combined screen state holding the feedback-list and submission sub-states, both starting as
 * fresh instances and replaced by copy on each result.
 */
package app.feedback

import app.states.pair.DualStateHolder

data class FeedbackViewState2(
    val getFeedbackViewState: FeedbackViewState = FeedbackViewState(),
    val submitFeedbackViewState: SubmitFeedbackViewState = SubmitFeedbackViewState()
): DualStateHolder(getFeedbackViewState, submitFeedbackViewState)
{
    override fun toString(): String =
        "RatingViewState(getFeedbackViewState=$getFeedbackViewState, submitFeedbackViewState=$submitFeedbackViewState)"
}
