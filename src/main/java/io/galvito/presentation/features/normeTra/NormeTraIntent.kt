/*
 * Closed set of intents for the normeTra feature, each carrying its handler's inputs; because the
 * class is sealed, any when over it must cover every subtype.
 */
package io.galvito.presentation.features.normeTra

import app.ui.model.NestableFeedbackOptionUiModel
import app.ui.model.RatingOptionUiModel
import app.state.Named
import io.galvito.remote.api.models.requests.travel.FeedBackItem

sealed class NormeTraIntent : Named {

    /**
     * Pairs the chosen rating with the id of the option whose nested feedback is wanted.
     */
    data class LoadNestedFeedbackOfRatingOption(
            val selectedRating: RatingOptionUiModel,
            val parentFeedbackOptionId: String
    ) : NormeTraIntent()

    data class LoadRatingComponents(val selectedStarRating: Int) : NormeTraIntent()
    /**
     * A null parentFeedbackOptionId allows selecting an item that has no parent option.
     */
    data class SelectFeedbackItem(
            val feedbackItem: NestableFeedbackOptionUiModel,
            val parentFeedbackOptionId: String?
    ) : NormeTraIntent()

    data class ChangeStarRating(val selectedStarRating: Int) : NormeTraIntent()

    data class SubmitRating(
            val bookingId: String,
            val feedbackComment: String?,
            val parentFeedbackOption: NestableFeedbackOptionUiModel?
    ) : NormeTraIntent()

    data class SubmitNormeTra(
            val tripId: String,
            val feedback: List<FeedBackItem>?,
            val rating: Int,
            val comments: String?
    ) : NormeTraIntent()

    /**
     * Carries no data, so one shared instance serves every use.
     */
    object NormeTraOptions : NormeTraIntent()
}
