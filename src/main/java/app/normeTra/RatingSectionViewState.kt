/*
 * Holds the rating section state. Its payload bundles the rating options, the selected star count
 * and the section's texts.
 */
package app.normeTra

import app.state.ViewState
import app.ui.model.RatingOptionUiModel

data class RatingSectionViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<RatingSectionViewState.Payload>(status, payload, errorMessage) {
    /**
     * Only the emoji may be null. The title and subtitle must be given.
     */
    data class Payload(
        val ratingsList: List<RatingOptionUiModel>,
        val selectedStarRating: Int,
        val title: String,
        val emoji: String?,
        val subTitle: String,
    )
}
