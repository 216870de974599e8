/*
 * Hands each Named intent to submitRatingStatic with the view model and forwards what it returns,
 * so the same outcome repeats before every result.
 */
package app.normeTra

import app.state.Named
import app.state.Outcome
import io.galvito.presentation.features.normeTra.NormeTraIntent
import kotlinx.coroutines.flow.FlowCollector

class SubmitRatingCollector(
    private val collector: FlowCollector<Any?>,
    private val outcome: Outcome?,
    private val viewModel: NormeTraViewModel
) : FlowCollector<Named> {
    override suspend fun emit(value: Named) {
        // The pending outcome, when present, goes out before the intent's result.
        outcome?.let { collector.emit(it) }
        // Any value that is not SubmitRating fails this cast with ClassCastException.
        collector.emit(submitRatingStatic(viewModel, value as NormeTraIntent.SubmitRating))
    }
}
