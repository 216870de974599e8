/*
 * Turns ticket intents into states of one BehaviorRelay. Each intent publishes a loading state,
 * calls the API, then publishes a loaded or failed state, all through reduce. First-page and
 * later-page loads keep separate status slots, while both write their tickets into the same page
 * slot.
 */
package io.galvito.presentation.features.inappchat.tickets

import app.channels.ChannelMapper
import app.rx.openSubscription
import app.state.Named
import app.state.Outcome
import app.state.ViewState.ViewStatus
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.inappchat.toOffsetParameter
import io.galvito.presentation.features.inappchat.toUiModel
import io.galvito.remote.api.ApiServiceInteractor
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * Loads the user's help tickets page by page: the first page when the screen starts, each next
 * page from the last comment date of the list so far. Pages are asked one at a time, in order.
 */
class TicketsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val api: ApiServiceInteractor
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Starts with every slot IDLE, so reduce's non-null read of value always finds a state.
     */
    override val stateSubject: BehaviorRelay<TicketsViewState> = BehaviorRelay.createDefault(TicketsViewState())

    private sealed class TicketsResult : Outcome {
        data class Loading(val isFirstPage: Boolean) : TicketsResult()
        data class Loaded(val page: TicketsPage) : TicketsResult()
        data class Failed(val isFirstPage: Boolean, val message: String?) : TicketsResult()
    }

    override fun bind(intents: Observable<out Named>) {
        // Only ticket intents pass; other intents on the shared stream are dropped here.
        val events = intents.ofType(TicketsIntent::class.java).openSubscription()
        launch {
            // consumeEach takes the next intent only after the current one's request has ended and
            // its result has been reduced.
            events.consumeEach { intent ->
                val isFirstPage = intent is TicketsIntent.Tickets
                // Any intent but Tickets counts as a later page. The loading state goes out before
                // the request so its progress shows at once.
                reduce(TicketsResult.Loading(isFirstPage))
                val result = try {
                    val tickets = when (intent) {
                        is TicketsIntent.Tickets -> api.getTickets(intent.limit, null)
                        is TicketsIntent.TicketsPaginated ->
                            api.getTickets(intent.limit, intent.postOffsetDate.toOffsetParameter())
                    }
                    TicketsResult.Loaded(TicketsPage(tickets.map { it.toUiModel() }, isFirstPage))
                } catch (e: Exception) {
                    // Any failure is logged with its intent and becomes a Failed result, so the
                    // loop keeps serving later intents.
                    logException(args = intent, throwable = e)
                    TicketsResult.Failed(isFirstPage, getErrorMessage(e))
                }
                reduce(result)
            }
        }
    }

    /**
     * Loading and Failed change only their own status slot. Loaded also replaces ticketsState with
     * the new page, so the view must keep earlier pages itself.
     */
    private fun reduce(result: TicketsResult) {
        val state = stateSubject.value!!
        stateSubject.accept(
            when (result) {
                is TicketsResult.Loading ->
                    if (result.isFirstPage) state.copy(allMessagesState = AllTicketsLoadState(ViewStatus.LOADING))
                    else state.copy(paginatedState = PaginatedTicketsLoadState(ViewStatus.LOADING))
                is TicketsResult.Loaded ->
                    if (result.page.isFirstPage) state.copy(
                        allMessagesState = AllTicketsLoadState(ViewStatus.SUCCESS, Unit),
                        ticketsState = TicketsPageState(ViewStatus.SUCCESS, result.page)
                    ) else state.copy(
                        paginatedState = PaginatedTicketsLoadState(ViewStatus.SUCCESS, Unit),
                        ticketsState = TicketsPageState(ViewStatus.SUCCESS, result.page)
                    )
                is TicketsResult.Failed ->
                    if (result.isFirstPage) state.copy(allMessagesState = AllTicketsLoadState(ViewStatus.FAILURE, errorMessage = result.message))
                    else state.copy(paginatedState = PaginatedTicketsLoadState(ViewStatus.FAILURE, errorMessage = result.message))
            }
        )
    }
}
