/*
 * Models the outcomes of two separate loads, feedback items and a rating, each as success, empty
 * or error, so a handler can match exhaustively over each sealed branch.
 */
package app.feedback

import app.model2.FeedbackItems
import app.state.Outcome

internal sealed class LoadResult: Outcome {
    sealed class ItemsResult: LoadResult() {
        data class Success(val items: FeedbackItems): ItemsResult()
        object Empty: ItemsResult()
        data class Error(val throwable: Throwable): ItemsResult()
    }

    sealed class RatingResult: LoadResult() {
        data class Success(
            val rating: Int,
            val showInAppStoreReview: Boolean
        ): RatingResult()
        object Empty: RatingResult()
        data class Error(val throwable: Throwable): RatingResult()
    }
}
