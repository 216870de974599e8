/*
 * Invoking it collects the whole flow through a NestedFeedbackCollector and suspends until that
 * flow completes, so each result reaches the given collector.
 */
package app.normeTra

import app.state.Named
import app.state.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NestedFeedbackFlowCollect(
    private val flow: Flow<Named>,
    private val outcome: Outcome?,
    private val viewModel: NormeTraViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(NestedFeedbackCollector(collector, outcome, viewModel))
    }
}
