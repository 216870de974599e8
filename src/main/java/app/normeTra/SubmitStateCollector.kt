/*
 * Casts each upstream value to a RatingOptionRecord, reduces it with the view model's
 * reduceSubmitNormeTra and emits the result to the downstream collector.
 */
package app.normeTra

import app.channels.BaseViewModel
import app.state.Outcome
import app.state.MinoVioChangeResult
import kotlinx.coroutines.flow.FlowCollector

internal class SubmitStateCollector(
    private val downstream: FlowCollector<Any?>,
    private val select: BaseViewModel.ActionsBuilder,
    private val viewModel: NormeTraViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or differently typed value throws ClassCastException out of emit.
        val it = (value as Outcome) as MinoVioChangeResult.RatingOptionRecord
        downstream.emit(viewModel.reduceSubmitNormeTra(it))
    }
}
