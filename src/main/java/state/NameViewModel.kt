/*
 * Turns the name step's three intent types into one NameViewState stream. Each intent type is
 * mapped by mapToResult into its own outcome channel. One coroutine reads those outcomes one at a
 * time, folds each into the current state and publishes it to the relay the screen observes. The
 * status check, the name save and the skip each reach the anonymous sign-up session through the
 * use cases.
 */
package state

import app.account.GetAnonymousUserStatusUseCase
import app.account.NameValidator
import app.account.UpdateAnonymousUserStatusUseCase
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.model2.AnonymousUserStatusItem
import app.model2.AttachAction
import app.rx.openSubscription
import app.state.Named
import app.state.Outcome
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.auth.name.NameStepIntent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/**
 * The name step of signing up: a valid name is kept in the sign-up session; the step checks first
 * that the session is there (else sign-up starts over at the phone step) and that a social sign-up
 * has its phone number.
 */
class NameViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val validateNameUseCase: NameValidator,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val getAnonymousUserStatusUseCase: GetAnonymousUserStatusUseCase
) : ChannelMapper(backgroundDispatcher) {

    /**
     * These are private results of the three intent kinds, passed only from the mappers to the
     * reducing loop below.
     */
    private sealed class NameOutcome : Outcome {
        data class Status(val status: SocialProviderStatusState.SocialProviderStatus?) : NameOutcome()
        data class Name(val result: AddNameState.NameErrorState) : NameOutcome()
        object Left : NameOutcome()
    }

    /**
     * A BehaviorRelay replays the latest state to a new subscriber, so a screen that resubscribes
     * gets the current state at once.
     */
    override val stateSubject = BehaviorRelay.create<NameViewState>()

    override fun bind(intents: Observable<out Named>) {
        val statuses = mapToResult(intents.ofType(NameStepIntent.GetSocialProviderStatus::class.java).openSubscription()) {
            NameOutcome.Status(
                when (val result = getAnonymousUserStatusUseCase.getAvailability()) {
                    // No session at all maps to Unlinked, which the screen then receives as an
                    // event.
                    GetAnonymousUserStatusUseCase.AvailabilityResult.Unavailable ->
                        SocialProviderStatusState.SocialProviderStatus.Unlinked
                    is GetAnonymousUserStatusUseCase.AvailabilityResult.Available -> {
                        val provider = result.status.socialProvider
                        // Only a social sign-up that still lacks its phone yields a Provider. Any
                        // other session gives null, which becomes an empty event the screen
                        // ignores.
                        if (provider != null && result.status.phoneStatus is AnonymousUserStatusItem.PhoneStatus.NoPhone) {
                            SocialProviderStatusState.SocialProviderStatus.Provider(
                                ServiceLocator.ApiMapper.socialProviderMapper().toModel(provider))
                        } else null
                    }
                }
            )
        }
        // Names are trimmed before checking, so " Ana " is validated and saved as "Ana". An
        // invalid name saves nothing and only reports InvalidName.
        val names = mapToResult(intents.ofType(NameStepIntent.AddNameIntent::class.java).openSubscription()) { intent ->
            val name = (intent as NameStepIntent.AddNameIntent).name.trim()
            if (validateNameUseCase.isValidName(name)) {
                // The save call returns before the Success outcome is built, so the session is
                // updated before the screen is told.
                updateAnonymousUserStatusUseCase.saveAnonymousUser(AttachAction.AttachValidName(name))
                NameOutcome.Name(AddNameState.NameErrorState.Success(name))
            } else {
                NameOutcome.Name(AddNameState.NameErrorState.InvalidName)
            }
        }
        // Skipping records AttachSkip in the session, then ends the step through the Left outcome.
        val aborts = mapToResult(intents.ofType(NameStepIntent.AbortNameStepIntent::class.java).openSubscription()) {
            updateAnonymousUserStatusUseCase.saveAnonymousUser(AttachAction.AttachSkip)
            NameOutcome.Left
        }

        // A single coroutine owns the state variable, so outcomes are applied one after another
        // and never race on it.
        launch {
            var state = NameViewState()
            while (isActive) {
                // select waits for whichever channel delivers an outcome first. When several are
                // ready, the first listed clause wins and the others wait for a later turn.
                val outcome = select<Outcome> {
                    statuses.onReceive { it }
                    names.onReceive { it }
                    aborts.onReceive { it }
                }
                // Each outcome replaces only its own part of the state. The other EventState
                // objects are carried over by copy, so they keep their handled flags and old
                // events are not replayed.
                state = when (outcome) {
                    is NameOutcome.Status -> state.copy(socialProviderStatusState = SocialProviderStatusState(outcome.status))
                    is NameOutcome.Name -> state.copy(addNameState = AddNameState(outcome.result))
                    // StepState carries Unit as its event, so leaving is reported once, like the
                    // other events.
                    NameOutcome.Left -> state.copy(stepState = StepState(Unit))
                    else -> state
                }
                // Every outcome is published. For example, a null status replaces any earlier
                // status event with an empty one.
                stateSubject.accept(state)
            }
        }
    }
}
