/*
 * Turns three kinds of email-step intents into channels of outcomes and folds them into one
 * EmailViewState inside a single coroutine. GetSocialProviderStatus sets the target from the
 * stored anonymous-user status. AddEmailIntent emits the typed value and then the submit result,
 * and AbortEmailStep saves a dismissal and marks the step as left. A select loop takes whichever
 * outcome is ready, reduces it onto the current state and pushes the new state to the relay, so
 * reductions never overlap. The target should arrive before a successful submit, since that result
 * carries whatever target the state holds at that moment.
 */
package io.galvito.presentation.features.auth.email

import app.account.EmailValidator
import app.account.GetAnonymousUserStatusUseCase
import app.account.UpdateAnonymousUserStatusUseCase
import app.channels.ChannelMapper
import app.model2.AnonymousUserStatusItem
import app.model2.AttachAction
import app.rx.openSubscription
import app.state.Named
import app.state.Outcome
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.auth.email.EmailInputState.EmailInputEvent
import io.galvito.presentation.features.auth.email.EmailSubmitEvents.EmailStepTarget
import io.galvito.presentation.features.auth.email.EmailSubmitEvents.EmailSubmitResult
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/**
 * The email step of signing up: a valid email is kept in the sign-up session. A rider signing up
 * with a social account, or who has given a password already, goes on to the city; else to the
 * password.
 */
class EmailViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val emailValidator: EmailValidator,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val getAnonymousUserStatusUseCase: GetAnonymousUserStatusUseCase
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Private outcome types; the reducer's else branch covers any other Outcome.
     */
    private sealed class EmailOutcome : Outcome {
        data class Target(val target: EmailStepTarget) : EmailOutcome()
        data class Typed(val event: EmailInputEvent) : EmailOutcome()
        data class Submitted(val result: EmailSubmitResult?) : EmailOutcome()
        data class Failed(val message: String?) : EmailOutcome()
        object Left : EmailOutcome()
    }

    /**
     * Holds the latest state and hands it to each new subscriber.
     */
    override val stateSubject = BehaviorRelay.create<EmailViewState>()

    override fun bind(intents: Observable<out Named>) {
        // Each intent stream becomes a channel that the select loop below reads.
        val targets = mapToResult(intents.ofType(EmailStepIntent.GetSocialProviderStatus::class.java).openSubscription()) {
            EmailOutcome.Target(nextStep())
        }
        val emails = mapToMultipleResults(intents.ofType(EmailStepIntent.AddEmailIntent::class.java).openSubscription()) { intent, emitter ->
            val email = (intent as EmailStepIntent.AddEmailIntent).email.trim()
            // Emitted first, so the screen gets the input and the validating flag before the check
            // finishes.
            emitter.emit(EmailOutcome.Typed(
                if (email.isEmpty()) EmailInputEvent.EmailInputCleared else EmailInputEvent.EmailInputValue(email)))
            emitter.emit(
                try {
                    if (emailValidator.isValidEmail(email)) {
                        // Saved only when valid, so an invalid email never reaches the session.
                        updateAnonymousUserStatusUseCase.saveAnonymousUser(AttachAction.AttachValidEmail(email))
                        // A null result means the email was kept; the reducer turns it into
                        // EmailSubmitFailure carrying the current target.
                        EmailOutcome.Submitted(null)
                    } else EmailOutcome.Submitted(EmailSubmitResult.EmailInvalid)
                } catch (e: AlreadyTakenEmailException) {
                    EmailOutcome.Submitted(EmailSubmitResult.EmailAlreadyTaken)
                } catch (e: Exception) {
                    logException(args = intent, throwable = e)
                    EmailOutcome.Failed(getErrorMessage(e))
                })
        }
        val aborts = mapToResult(intents.ofType(EmailStepIntent.AbortEmailStep::class.java).openSubscription()) {
            updateAnonymousUserStatusUseCase.saveAnonymousUser(AttachAction.AttachDismiss)
            EmailOutcome.Left
        }

        launch {
            // Local to this coroutine and written only by this loop, so outcomes apply in the
            // order select yields them.
            var state = EmailViewState()
            while (isActive) {
                // select takes whichever channel has an outcome first; when several are ready, the
                // clause listed first wins.
                val outcome = select<Outcome> {
                    targets.onReceive { it }
                    emails.onReceive { it }
                    aborts.onReceive { it }
                }
                state = when (outcome) {
                    is EmailOutcome.Target -> state.copy(target = outcome.target)
                    is EmailOutcome.Typed -> state.copy(inputState = EmailInputState(outcome.event),
                        submitEvents = EmailSubmitEvents(validating = true))
                    // A kept email leads on to the step the session asks for.
                    is EmailOutcome.Submitted -> state.copy(submitEvents = EmailSubmitEvents(validating = false,
                        result = outcome.result ?: EmailSubmitResult.EmailSubmitFailure(state.target)))
                    is EmailOutcome.Failed -> state.copy(submitEvents = EmailSubmitEvents(validating = false,
                        failed = true, errorMessage = outcome.message))
                    // Only submitState changes; inputState and submitEvents keep their last
                    // values.
                    EmailOutcome.Left -> state.copy(submitState = EmailSubmitState(Unit))
                    else -> state
                }
                // Every outcome pushes a state, even the else branch that changes nothing.
                stateSubject.accept(state)
            }
        }
    }

    /**
     * Any availability result other than Available leaves the status null and leads to PASSWORD. A
     * social provider is checked before the password, so a status with a provider goes to CITY
     * whatever its password state.
     */
    private suspend fun nextStep(): EmailStepTarget {
        val status = (getAnonymousUserStatusUseCase.getAvailability()
            as? GetAnonymousUserStatusUseCase.AvailabilityResult.Available)?.status
        return when {
            status == null -> EmailStepTarget.PASSWORD
            status.socialProvider != null -> EmailStepTarget.CITY
            status.passwordStatus is AnonymousUserStatusItem.PasswordStatus.IsProvided -> EmailStepTarget.CITY
            else -> EmailStepTarget.PASSWORD
        }
    }
}
