package gc

import app.channels.BasePresenter
import app.channels.DefaultViewState
import app.channels.IntentBuffer
import app.channels.StateResult
import app.channels.executeUseCase
import app.logging.LogManager
import app.usecase.GetDisplayedUserNameUseCase
import io.reactivex.rxkotlin.ofType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.openSubscription

/**
 * Loads the displayed user name once the view sends its initialize intent, and keeps it in the
 * view state payload.
 */
class PersonalizedMessageViewModel(
    private val getDisplayedUserNameUseCase: GetDisplayedUserNameUseCase,
    backgroundDispatcher: CoroutineDispatcher
) : BasePresenter<PersonalizedMessageViewStatePayload>(
    originalViewState = PersonalizedMessageViewStatePayload(),
    backgroundDispatcher = backgroundDispatcher
) {

    override fun IntentBuffer.processIntents() {
        val onInitialize: suspend (PersonalizedMessageIntent.OnInitialize) -> PersonalizedMessageViewStatePayload = {
            loadDisplayedName(currentState)
        }
        // Only OnInitialize intents are collected; a snapshot of the current state is supplied
        // alongside them.
        pendingIntents += collectIntents(
            intents.ofType<PersonalizedMessageIntent.OnInitialize>().openSubscription(),
            StateResult.Snapshot(currentState)
        ) { intent ->
            executeUseCase(intent) { onInitialize(intent) }
        }
    }

    // A failing lookup is logged and leaves the displayed name empty.
    suspend fun loadDisplayedName(
        state: DefaultViewState<PersonalizedMessageViewStatePayload>
    ): PersonalizedMessageViewStatePayload {
        // runCatching also catches CancellationException, so a cancelled lookup is logged and
        // yields null instead of propagating.
        val displayedName = runCatching { getDisplayedUserNameUseCase() }
            .onFailure { LogManager.home.error(it) }
            .getOrNull()
        // Only displayedName changes; every other field keeps its value from the current state.
        return state.data.copy(displayedName = displayedName)
    }
}
