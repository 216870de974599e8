/*
 * Turns ticket-load intents into published view states. Each LoadBookingTicket intent triggers a
 * PDF download for its booking id, and the outcome becomes a TicketDetailsState. mapToResult is
 * given TicketDetailsIdle as its initial result. A coroutine reduces every result into a
 * TicketDetailsViewState and pushes it onto a behavior relay. Nothing runs until bind is called.
 */
package app.ticketdetails

import com.jakewharton.rxrelay2.BehaviorRelay as b_2
import app.channels.ChannelMapper
import app.state.Named
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.post.booking.ticketDetails.TicketDetailsIntent
import io.galvito.remote.api.RequestResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import usecases.TalreTraFileDownloader

@ExperimentalCoroutinesApi
class TicketDetailsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getBookingTicketPdfUseCase: TalreTraFileDownloader
) : ChannelMapper(backgroundDispatcher) {

    /**
     * A behavior relay replays its latest value, so a new subscriber immediately receives the
     * current view state.
     */
    override val stateSubject: b_2<TicketDetailsViewState> = b_2.create()

    override fun bind(intents: Observable<out Named>) {
        val loadPdfTicketIntents = intents
            .ofType<TicketDetailsIntent.LoadBookingTicket>()

        val combinedResults = mapToResult(loadPdfTicketIntents.openSubscription(), TicketDetailsState.TicketDetailsIdle) { named ->
            val intent = named as TicketDetailsIntent.LoadBookingTicket
            try {
                val talreTraFileDownloaderResult = getBookingTicketPdfUseCase.downloadBookingFile(intent.bookingId)
                when (talreTraFileDownloaderResult) {
                    is RequestResult.Success -> {
                        TicketDetailsState.Success(talreTraFileDownloaderResult.data)
                    }
                    is RequestResult.Error -> {
                        logException(
                            args = intent,
                            throwable = talreTraFileDownloaderResult.exception,
                        )
                        TicketDetailsState.Error(talreTraFileDownloaderResult.exception)
                    }
                }
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                TicketDetailsState.Error(e)
            }
        }

        // Reduces each result into the current view state and publishes the new state.
        launch {
            // Each reduction starts from the previous state, so the payload carries across loading
            // and failure transitions.
            var viewState = TicketDetailsViewState()
            while (isActive) {
                viewState = select {
                    combinedResults.onReceive { state ->
                        when (val result = state as TicketDetailsState) {
                            // Idle is reduced to a loading status rather than left as idle.
                            TicketDetailsState.TicketDetailsIdle -> viewState.loading()
                            is TicketDetailsState.Error -> viewState.failure(getErrorMessage(result.error))
                            is TicketDetailsState.Success -> viewState.success(result.pdfTicket)
                        }
                    }
                }
                stateSubject.accept(viewState)
            }
        }
    }
}
