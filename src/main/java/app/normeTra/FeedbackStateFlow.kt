/*
 * Wraps an upstream flow so that collecting it sends every element through a
 * FeedbackStateCollector before it reaches the caller's collector.
 */
package app.normeTra

import app.channels.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FeedbackStateFlow(
    private val upstream: Flow<Any?>,
    private val select: BaseViewModel.ActionsBuilder,
    private val viewModel: NormeTraViewModel
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A fresh collector is built on each collect call, so separate collections share no
        // collector.
        upstream.collect(FeedbackStateCollector(collector, select, viewModel))
    }
}
