/*
 * Filters SelectPlace intents from the view, maps each into a success or error outcome on a
 * channel, folds every outcome into a SelectPlaceViewState and publishes the result through a
 * BehaviorRelay. Nothing happens until bind is called. The running state lives only inside the
 * coroutine that bind launches.
 */
package app.selectplace

import app.channels.ChannelMapper
import app.rx.openSubscription
import app.state.Named
import app.state.Outcome
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.booking.autocomplete.locationonmap.LocationOnMapIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.selects.select

class SelectPlaceViewModel(backgroundDispatcher: CoroutineDispatcher) :
    ChannelMapper(backgroundDispatcher) {

    /**
     * Created without an initial value, so subscribers see nothing until the first outcome is
     * reduced; after that the latest state is replayed to them.
     */
    override val stateSubject: BehaviorRelay<SelectPlaceViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        val events = selectPlaceEvents(intents)

        launch {
            // The default idle state is never published on its own; the first emission is already
            // the result of reducing an outcome.
            var state = SelectPlaceViewState()

            // Reduce each incoming outcome into the current state and publish it
            while (isActive) {
                // A select over this one channel simply suspends until the next outcome arrives.
                // The cast relies on selectPlaceEvents only producing PlaceSelectionAction
                // outcomes.
                state = select { events.onReceive { action -> state.reduceFor(action as PlaceSelectionAction.Outcome) } }
                stateSubject.accept(state)
            }
        }
    }

    private fun selectPlaceEvents(
        intents: Observable<out Named>
    ): ReceiveChannel<Outcome> {
        val observable = intents.ofType(LocationOnMapIntent.SelectPlace::class.java)
        return mapAnyToResult(observable.openSubscription()) { intent ->
            intent as LocationOnMapIntent.SelectPlace
            // If building the Success throws, the exception is logged with the intent and turned
            // into an Error outcome, so the reducing loop keeps receiving.
            try {
                PlaceSelectionAction.Outcome.Success(
                    selectedPlace = intent.selectedPlace,
                    locationType = intent.locationType
                )
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                PlaceSelectionAction.Outcome.Error(e)
            }
        }
    }

    /**
     * Success replaces the whole payload with the new place and type. Error leaves the payload as
     * it was and sets the message from getErrorMessage.
     */
    private fun SelectPlaceViewState.reduceFor(
        actionOutcome: PlaceSelectionAction.Outcome
    ): SelectPlaceViewState =
        when (actionOutcome) {
            is PlaceSelectionAction.Outcome.Success -> succeeded(SelectPlaceViewState.SelectPlaceFieldsPayload(
                locationType = actionOutcome.locationType,
                selectedPlace = actionOutcome.selectedPlace
            ))
            is PlaceSelectionAction.Outcome.Error -> failed(getErrorMessage(actionOutcome.throwable))
        }

}
