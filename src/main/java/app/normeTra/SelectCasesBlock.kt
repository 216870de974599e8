/*
 * A builder block that registers seven wrapper flows on an ActionsBuilder. Each wrapper pairs one
 * source flow with the view model so that its collector can reduce elements into state. The
 * builder and the view model are shared by every wrapper.
 */
package app.normeTra

import app.channels.BaseViewModel
import kotlinx.coroutines.flow.Flow

private class SelectCasesBlock(
    private val mappedFlow: Flow<Any?>,
    private val mappedFlowB: Flow<Any?>,
    private val mappedFlowC: Flow<Any?>,
    private val mappedFlowD: Flow<Any?>,
    private val sectionStateFlow: Flow<Any?>,
    private val feedbackStateFlow: Flow<Any?>,
    private val submitStateFlow: Flow<Any?>,
    private val viewModel: NormeTraViewModel
) : Function1<BaseViewModel.ActionsBuilder, Unit> {
    override fun invoke(select: BaseViewModel.ActionsBuilder) {
        // Items are appended in this fixed order, and calling invoke twice adds every wrapper
        // again.
        select.items += MappedFlow(mappedFlow, select, viewModel)
        select.items += MappedFlowB(mappedFlowB, select, viewModel)
        select.items += MappedFlowC(mappedFlowC, select, viewModel)
        select.items += MappedFlowD(mappedFlowD, select, viewModel)
        select.items += SectionStateFlow(sectionStateFlow, select, viewModel)
        select.items += FeedbackStateFlow(feedbackStateFlow, select, viewModel)
        select.items += SubmitStateFlow(submitStateFlow, select, viewModel)
    }
}
