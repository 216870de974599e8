/*
 * Turns each upstream value into a new state by casting it to a FeedbackItemRecord, reducing it
 * with the view model's reduceSubmitRating and emitting the result downstream.
 */
package app.normeTra

import app.channels.BaseViewModel
import app.state.Outcome
import app.state.MinoVioChangeResult
import kotlinx.coroutines.flow.FlowCollector

internal class FeedbackStateCollector(
    private val downstream: FlowCollector<Any?>,
    private val select: BaseViewModel.ActionsBuilder,
    private val viewModel: NormeTraViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is null or of another type throws ClassCastException out of emit and aborts
        // the collection.
        val it = (value as Outcome) as MinoVioChangeResult.FeedbackItemRecord
        downstream.emit(viewModel.reduceSubmitRating(it))
    }
}
