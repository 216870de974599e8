package app.selectplace

import app.channels.ChannelMapper
import io.reactivex.Observable
import io.galvito.presentation.features.booking.autocomplete.locationonmap.LocationOnMapIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class SelectPlaceViewModel(backgroundDispatcher: CoroutineDispatcher) :
    ChannelMapper<LocationOnMapIntent, SelectPlaceViewState>(backgroundDispatcher) {

    override val states: K5.d_2<SelectPlaceViewState> = K5.b_2.J()

    override fun processIntents(intents: Observable<LocationOnMapIntent>) {
        val events = selectPlaceEvents(intents)

        launch {
            var state = SelectPlaceViewState()

            // Reduce each incoming outcome into the current state and publish it
            while (isActive) {
                // Each loop waits for one outcome and folds it into the previous state, so state
                // carries over between selections.
                state = select { events.onReceive { action -> state.reduceFor(action) } }
                // Every reduced state is published, even when it equals the last one.
                states.accept(state)
            }
        }
    }

    private fun selectPlaceEvents(
        intents: Observable<LocationOnMapIntent>
    ): ReceiveChannel<PlaceSelectionAction.Outcome> {
        // Only SelectPlace intents become outcomes; every other intent type is dropped here.
        val observable = intents.ofType(LocationOnMapIntent.SelectPlace::class.java)
        return observable.openSubscription().mapAnyToResult { intent ->
            try {
                PlaceSelectionAction.Outcome.Success(
                    selectedPlace = intent.selectedPlace,
                    locationType = intent.locationType
                )
            } catch (e: Exception) {
                reportError(payload = intent, throwable = e)
                PlaceSelectionAction.Outcome.Error(e)
            }
        }
    }

    /**
     * Success replaces the payload and clears the error; Error keeps the last payload and sets the
     * message.
     */
    private fun SelectPlaceViewState.reduceFor(
        actionOutcome: PlaceSelectionAction.Outcome
    ): SelectPlaceViewState =
        when (actionOutcome) {
            is PlaceSelectionAction.Outcome.Success -> succeeded(SelectPlaceViewState.SelectPlaceFieldsPayload(
                locationType = actionOutcome.locationType,
                selectedPlace = actionOutcome.selectedPlace
            ))
            is PlaceSelectionAction.Outcome.Error -> failed(toErrorMessage(actionOutcome.throwable))
        }

}
