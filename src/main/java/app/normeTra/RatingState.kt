/*
 * Defines the outcomes of a rating flow as four separate sealed families: submitting, loading,
 * fetching options and fetching rating options. Each family has idle or loading objects and an
 * Error carrying the exception, so a when over one family needs no else branch.
 */
package app.normeTra

import app.state.Outcome
import app.ui.model.RatingOptionUiModel
import ratingoptions.NormeTraOption

sealed class RatingState : Outcome {

    sealed class SubmitState : RatingState() {
        object SubmitIdle : SubmitState()
        /**
         * Carries the whole rating list along with the chosen rating. The parent id defaults to
         * null when none is given.
         */
        data class Success(
            val ratings: List<RatingOptionUiModel>,
            val selectedRating: RatingOptionUiModel,
            val parentFeedbackOptionId: String? = null,
        ) : SubmitState()

        data class Error(val ex: Exception) : SubmitState()
    }

    sealed class LoadState : RatingState() {
        object LoadIdle : LoadState()
        object LoadCompleted : LoadState()
        data class Error(val ex: Exception) : LoadState()
    }

    sealed class OptionsState : RatingState() {
        object OptionsLoading : OptionsState()
        object OptionsIdle : OptionsState()
        data class Error(val ex: Exception) : OptionsState()
    }

    sealed class RatingOptionsState : RatingState() {
        object RatingOptionsLoading : RatingOptionsState()
        data class Success(
            val normeTraOptionList: List<NormeTraOption>,
        ) : RatingOptionsState()
        data class Error(val ex: Exception) : RatingOptionsState()
    }
}
