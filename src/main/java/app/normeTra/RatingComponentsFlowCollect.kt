/*
 * Invoking it drains the flow through a RatingComponentsCollector and suspends until the flow
 * completes, sending each result to the given collector.
 */
package app.normeTra

import app.state.Named
import app.state.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RatingComponentsFlowCollect(
    private val flow: Flow<Named>,
    private val outcome: Outcome?,
    private val viewModel: NormeTraViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(RatingComponentsCollector(collector, outcome, viewModel))
    }
}
