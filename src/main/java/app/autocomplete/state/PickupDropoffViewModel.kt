package app.autocomplete.state

import app.autocomplete.state.PickupDropoffResult.AutoCompleteResult.Empty
import app.autocomplete.state.PickupDropoffResult.AutoCompleteResult.Error
import app.autocomplete.state.PickupDropoffResult.AutoCompleteResult.Loading
import app.autocomplete.state.PickupDropoffResult.AutoCompleteResult.Success
import app.autocomplete.state.PickupDropoffResult.ChangeFocusResult
import app.channels.ChannelMapper
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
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
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

/**
 * Turns focus and autocomplete intents into one stream of view states, each built from the
 * previous state.
 */
class PickupDropoffViewModel(
    backgroundDispatcher: CoroutineDispatcher
) : ChannelMapper<PickupDropoffIntent, PickupDropoffViewState>(backgroundDispatcher) {

    companion object

    /**
     * A PublishRelay holds no value, so a subscriber added late sees only states emitted after it
     * subscribes.
     */
    override val output: Relay<PickupDropoffViewState> = PublishRelay.create()

    override fun handleIntents(intents: Observable<PickupDropoffIntent>) {
        val changeFocusIntents = intents
            .ofType<ChangeFocus>()
            .let { it.openSubscription().mapAnyToResult { ChangeFocusResult(it.focused) } }
        val autoCompleteFieldIntents = intents
            .ofType<AutoCompleteFieldIntent>()
            .let {
                // Each new field intent replaces the one still running, so only the latest entry
                // produces a result; Empty seeds the stream before any intent.
                switchMapToResult(it.openSubscription(), Empty) { field ->
                    when (field) {
                        is StartAutoCompleteField -> {
                            // waits before emitting so that a newer intent can replace this one
                            delay(1000)
                            // Success only wraps the entry, so this catch handles just what its
                            // construction throws.
                            try {
                                Success(field.entry)
                            } catch (ex: Exception) {
                                logError(throwable = ex, caller = field)
                                Error(ex)
                            }
                        }
                        // Clearing maps to Loading here, which the reducer below turns into data
                        // with a null entry.
                        ClearAutoCompleteField -> Loading
                    }
                }
            }

        launch {
            // Starts from default focus and autocomplete states; every update copies it, changing
            // only one half.
            var lastState = PickupDropoffViewState()

            while (isActive) {
                // Takes whichever channel has a value first, so focus and autocomplete updates
                // interleave in arrival order.
                val state = select<PickupDropoffViewState> {
                    changeFocusIntents.onReceive { (focused) ->
                        lastState.copy(
                            changeFocus = toSuccess(lastState.changeFocus, focused)
                        )
                    }
                    autoCompleteFieldIntents.onReceive { event ->
                        lastState.copy(
                            autoComplete = when (event) {
                                is Empty -> toLoading(lastState.autoComplete)
                                is Success -> toSuccess(
                                    lastState.autoComplete, AutoCompleteViewState.Data(event.data)
                                )
                                is Error -> withError(
                                    lastState.autoComplete, event.throwable.errorMsg
                                )
                                Loading -> toSuccess(
                                    lastState.autoComplete, AutoCompleteViewState.Data(null)
                                )
                            }
                        )
                    }
                }
                // Saved before emitting so the next select builds on this state.
                lastState = state
                output.accept(lastState)
            }
        }
    }
}
