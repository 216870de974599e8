/*
 * Turns a stream of named intents into a stream of pickup/dropoff screen states. Focus intents and
 * autocomplete field intents are each opened as a channel and mapped to result events. A single
 * coroutine then takes events from both channels, folds each one into the previous state and
 * pushes the new state into stateSubject. The relay has no value until bind has run and the first
 * event has been folded in.
 */
package app.autocomplete.state

import app.autocomplete.state.AutoCompleteEvent.Outcome.Empty
import app.autocomplete.state.AutoCompleteEvent.Outcome.Error
import app.autocomplete.state.AutoCompleteEvent.Outcome.Loading
import app.autocomplete.state.AutoCompleteEvent.Outcome.Success
import app.autocomplete.state.AutoCompleteEvent.FocusChange as ChangeFocusResult
import app.autocomplete.state.AutoCompleteViewState.AutoCompletePayload
import app.channels.ChannelMapper
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.booking.autocomplete.pickupdropoff.PickupDropoffIntent
import io.galvito.presentation.features.booking.autocomplete.pickupdropoff.PickupDropoffIntent.AutoCompleteFieldIntent
import io.galvito.presentation.features.booking.autocomplete.pickupdropoff.PickupDropoffIntent.AutoCompleteFieldIntent.ClearAutoCompleteField
import io.galvito.presentation.features.booking.autocomplete.pickupdropoff.PickupDropoffIntent.AutoCompleteFieldIntent.StartAutoCompleteField
import io.galvito.presentation.features.booking.autocomplete.pickupdropoff.PickupDropoffIntent.ChangeFocus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

class PickupDropoffViewModel(
    backgroundDispatcher: CoroutineDispatcher
) : ChannelMapper(backgroundDispatcher) {

    companion object;

    /**
     * The last state is kept, so a view that subscribes again is shown it at once.
     */
    override val stateSubject: BehaviorRelay<PickupDropoffViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        // Each ChangeFocus intent becomes a FocusChange result that carries only its focused flag.
        val changeFocusIntents = intents
            .ofType<ChangeFocus>()
            .let { mapAnyToResult(it.openSubscription()) { ChangeFocusResult((it as ChangeFocus).focused) } }
        val autoCompleteFieldIntents = intents
            .ofType<AutoCompleteFieldIntent>()
            .let {
                // Empty is passed with the mapping; in the loop below an Empty event moves
                // autoComplete to loading.
                switchMapToResult(it.openSubscription(), Empty) { field ->
                    field as AutoCompleteFieldIntent
                    when (field) {
                        is StartAutoCompleteField -> {
                            // waits before emitting so that a newer intent can replace this one
                            delay(1000)
                            try {
                                Success(field.entry)
                            } catch (ex: Exception) {
                                logException(args = field, throwable = ex)
                                Error(ex)
                            }
                        }
                        // Clearing yields Loading, which the loop turns into a success with a null
                        // payload, so a cleared field ends with no query rather than a spinner.
                        ClearAutoCompleteField -> Loading
                    }
                }
            }

        launch {
            // Each event replaces only one half of this state, so a focus change keeps the current
            // autocomplete half and the other way round.
            var lastState = PickupDropoffViewState()

            // The loop ends only when the coroutine is cancelled, and it checks for that once per
            // event.
            while (isActive) {
                // Takes whichever channel has a result ready first, so each pass handles exactly
                // one event.
                val state = select<PickupDropoffViewState> {
                    changeFocusIntents.onReceive { result ->
                        lastState.copy(
                            changeFocus = lastState.changeFocus.toSuccess((result as ChangeFocusResult).focused)
                        )
                    }
                    autoCompleteFieldIntents.onReceive { event ->
                        event as AutoCompleteEvent.Outcome
                        lastState.copy(
                            autoComplete = when (event) {
                                is Empty -> lastState.autoComplete.toLoading()
                                is Success -> lastState.autoComplete.toSuccess(
                                    AutoCompletePayload(event.query)
                                )
                                is Error -> lastState.autoComplete.withError(
                                    getErrorMessage(event.throwable)
                                )
                                Loading -> lastState.autoComplete.toSuccess(
                                    AutoCompletePayload(null)
                                )
                            }
                        )
                    }
                }
                // The stored state must be updated before it is emitted, so the next event builds
                // on what the view has just been shown.
                lastState = state
                stateSubject.accept(lastState)
            }
        }
    }
}
