/*
 * Wraps an upstream flow so that each collected element passes through a MappedCollectorE on its
 * way to the caller's collector.
 */
package app.normeTra

import app.channels.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SectionStateFlow(
    private val upstream: Flow<Any?>,
    private val select: BaseViewModel.ActionsBuilder,
    private val viewModel: NormeTraViewModel
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // This call suspends until upstream completes or a collector throws.
        upstream.collect(MappedCollectorE(collector, select, viewModel))
    }
}
