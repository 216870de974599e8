/*
 * Turns ListEventsIntent events into view states for the event list. bind gives each intent to
 * mapToResult with Loading as the in-progress result. The block loads the featured events, maps
 * each one through the service locator's event mapper and adds date headers, which yields Success,
 * or a logged Failure if anything throws. A coroutine then folds each received result into one
 * running state and pushes it to the BehaviorRelay that states() exposes.
 */
package app.explore.state

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.model2.FeaturedEventItem
import app.rx.openSubscription
import app.state.Named
import app.ui.model.DateTimeUiModel
import com.jakewharton.rxrelay2.BehaviorRelay
import app.ui.model.EventItem
import io.reactivex.Observable
import io.galvito.presentation.features.booking.explore.ListEventsIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ListEventsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getFeaturedEventsUseCase: GetFeaturedEventsUseCase,
) : ChannelMapper(backgroundDispatcher) {

    override val stateSubject: BehaviorRelay<ListEventsViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        val channel = mapToResult(
            intents.ofType(ListEventsIntent::class.java).openSubscription(),
            inProgress = EventsResult.Loading
        ) { intent ->
            try {
                val events = getFeaturedEventsUseCase.execute().map {
                    // An element that is not a FeaturedEventItem makes this cast throw, and the
                    // catch below turns that into Failure.
                    ServiceLocator.apiMapper.eventMapper().toModel(it as FeaturedEventItem)
                }
                EventsResult.Success(insertDateHeaders(events))
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                EventsResult.Failure(e)
            }
        }

        launch {
            // The state lives across results, and the loading and failure copies keep the last
            // payload, so earlier events stay visible while refreshing or after an error.
            var state = ListEventsViewState()
            while (isActive) {
                val result = channel.receive() as EventsResult
                state = when (result) {
                    EventsResult.Loading -> state.withLoading()
                    is EventsResult.Success -> state.withSuccess(result.events)
                    is EventsResult.Failure -> state.withFailure(getErrorMessage(result.throwable))
                }
                states().accept(state)
            }
        }
    }

    fun states(): BehaviorRelay<ListEventsViewState> = stateSubject

    // Puts a date header before every event whose day differs from the previous event's
    fun insertDateHeaders(events: List<EventItem.FeaturedEvent>): List<EventItem> {
        val eventsWithDates = mutableListOf<EventItem>()
        var lastEvent: EventItem.FeaturedEvent? = null
        for (event in events) {
            // Only the previous event is compared: days A, A, B give header A, two events, header
            // B, one event, and an empty list stays empty.
            if (lastEvent == null || !event.date.isSameDay(lastEvent.date)) {
                eventsWithDates.add(
                    EventItem.EventDate(
                        date = event.date,
                    )
                )
            }
            eventsWithDates.add(event)
            lastEvent = event
        }
        return eventsWithDates
    }
}

/** Same calendar day of the local dates. */
private fun DateTimeUiModel.isSameDay(other: DateTimeUiModel): Boolean =
    localDate.toLocalDate() == other.localDate.toLocalDate()
