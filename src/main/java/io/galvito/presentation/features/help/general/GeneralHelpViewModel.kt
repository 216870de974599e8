/*
 * Turns help-screen intents into GeneralHelpViewState updates. bind filters the intent stream to
 * HelpIntent and handles each intent in turn inside one coroutine, so a slow request holds back
 * those behind it. handle fetches the data and writes SUCCESS. Any exception is logged, and fail
 * turns it into a FAILURE on the same slice, so one failed request never ends the loop. Every
 * write goes through update, which applies a copy to the relay's current value.
 */
package io.galvito.presentation.features.help.general

import app.channels.ChannelMapper
import app.mapper4.BookingMapper5
import app.remote2.RemoteApi
import app.rx.openSubscription
import app.state.Named
import app.state.ViewState.ViewStatus
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.help.toUiModel
import io.galvito.presentation.features.inappchat.toUiModel
import io.galvito.remote.api.ApiServiceInteractor
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * The main help screen: chat is on when the signed-in rider's chat settings say so; otherwise the
 * rider's last past trip, the help items about it and the ticket commented on last are loaded.
 */
class GeneralHelpViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val userRepo: RemoteApi,
    private val api: ApiServiceInteractor
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Starts with every slice IDLE; createDefault guarantees a value, which update relies on when
     * it reads value!!.
     */
    override val stateSubject: BehaviorRelay<GeneralHelpViewState> = BehaviorRelay.createDefault(GeneralHelpViewState())

    override fun bind(intents: Observable<out Named>) {
        val events = intents.ofType(HelpIntent::class.java).openSubscription()
        launch {
            // consumeEach takes one intent at a time, and the try inside the loop keeps an
            // exception from ending the consumption of the channel.
            events.consumeEach { intent ->
                try {
                    handle(intent)
                } catch (e: Exception) {
                    logException(args = intent, throwable = e)
                    fail(intent, getErrorMessage(e))
                }
            }
        }
    }

    private suspend fun handle(intent: HelpIntent) {
        when (intent) {
            HelpIntent.GetFreshchatIntegrationData -> {
                // Missing user info or chat settings count as chat off, so a null here never
                // fails. No LOADING state is set before this call.
                val enabled = userRepo.getUserInfo()?.chat?.enabled == true
                update { copy(freshchatIntegration = FreshchatIntegrationState(ViewStatus.SUCCESS, FreshchatIntegration(enabled))) }
            }
            HelpIntent.GetLastBookingIntent -> {
                update { copy(lastBooking = LastBookingState(ViewStatus.LOADING)) }
                // The first past booking the server lists is the rider's last trip.
                val last = userRepo.fetchRoutes(0, 1, null).bookings.firstOrNull()
                // An empty first page gives LastBooking(null) as a SUCCESS, not a failure.
                update { copy(lastBooking = LastBookingState(ViewStatus.SUCCESS, LastBooking(last?.let { BookingMapper5().toModel(it) }))) }
            }
            is HelpIntent.GetHelpItemsIntent -> {
                update { copy(helpItems = HelpItemsState(ViewStatus.LOADING)) }
                // The intent's booking id is passed to the server, which returns the help items
                // for that booking.
                val items = api.getHelpItems(intent.bookingId).toUiModel()
                update { copy(helpItems = HelpItemsState(ViewStatus.SUCCESS, items)) }
            }
            HelpIntent.GetLastCommentedTicketIntent -> {
                // No LOADING is published here, so the slice goes straight from its previous state
                // to SUCCESS or FAILURE.
                val ticket = api.getLastCommentedTicket().toUiModel()
                update { copy(lastCommentedTicket = LastCommentedTicketState(ViewStatus.SUCCESS, ticket)) }
            }
        }
    }

    /**
     * Maps each intent to the slice it writes, so an error lands where the screen waits for that
     * result. The when is an expression over the sealed HelpIntent, so a new intent must be added
     * here as well.
     */
    private fun fail(intent: HelpIntent, message: String?) = update {
        when (intent) {
            HelpIntent.GetFreshchatIntegrationData ->
                copy(freshchatIntegration = FreshchatIntegrationState(ViewStatus.FAILURE, errorMessage = message))
            HelpIntent.GetLastBookingIntent -> copy(lastBooking = LastBookingState(ViewStatus.FAILURE, errorMessage = message))
            is HelpIntent.GetHelpItemsIntent -> copy(helpItems = HelpItemsState(ViewStatus.FAILURE, errorMessage = message))
            HelpIntent.GetLastCommentedTicketIntent ->
                copy(lastCommentedTicket = LastCommentedTicketState(ViewStatus.FAILURE, errorMessage = message))
        }
    }

    /**
     * Reading the value and then accepting a new one is not atomic; this holds up because every
     * call comes from the single loop launched in bind.
     */
    private fun update(change: GeneralHelpViewState.() -> GeneralHelpViewState) =
        stateSubject.accept(stateSubject.value!!.change())
}
