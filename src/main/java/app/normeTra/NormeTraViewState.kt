package app.normeTra

import app.base.BaseViewState

/**
 * Only five sections are passed to BaseViewState; normeTraOptionViewState stays in this class
 * and is left out of the base.
 */
data class NormeTraViewState(
    val ratingSectionViewState: RatingSectionViewState = RatingSectionViewState(),
    val feedbackListItemsViewState: FeedbackListItemsViewState = FeedbackListItemsViewState(),
    val inputFieldVisibilityViewState: InputFieldVisibilityViewState = InputFieldVisibilityViewState(),
    val submitButtonViewState: SubmitButtonViewState = SubmitButtonViewState(),
    val ratingSubmissionViewState: RatingSubmissionViewState = RatingSubmissionViewState(),
    val normeTraOptionViewState: NormeTraOptionsViewState = NormeTraOptionsViewState()
) : BaseViewState(
    ratingSectionViewState,
    feedbackListItemsViewState,
    inputFieldVisibilityViewState,
    submitButtonViewState,
    ratingSubmissionViewState
)
