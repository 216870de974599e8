/*
 * Loads the user's displayed name when the screen initializes and returns it inside an updated
 * copy of the view-state payload.
 */
package gc

import app.channels.BasePresenter
import app.channels.DefaultViewState
import app.channels.IntentBuffer
import app.logging.LogManager
import app.usecase.GetDisplayedUserNameUseCase
import io.galvito.presentation.features.home.personalizedmessage.PersonalizedMessageIntent
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The presenter starts from an empty payload and only forwards the dispatcher to BasePresenter.
 */
class PersonalizedMessageViewModel(
    private val getDisplayedUserNameUseCase: GetDisplayedUserNameUseCase,
    backgroundDispatcher: CoroutineDispatcher
) : BasePresenter(
    initialPayload = PersonalizedMessageViewStatePayload(),
    backgroundDispatcher = backgroundDispatcher
) {

    override fun IntentBuffer.processIntents() {
        // Only OnInitialize intents are collected, each with the state current at that moment.
        pendingIntents += launchCollector<PersonalizedMessageIntent.OnInitialize> {
            loadDisplayedName(currentState())
        }
    }

    // A failing lookup is logged and leaves the displayed name empty.
    suspend fun loadDisplayedName(
        state: DefaultViewState
    ): PersonalizedMessageViewStatePayload {
        // getOrNull turns any failure into null, so the copy below then clears displayedName
        // rather than keeping an earlier name.
        val displayedName = runCatching { getDisplayedUserNameUseCase() }
            .onFailure { LogManager.logException(it) }
            .getOrNull()
        // The cast holds because initialPayload sets this type, and any other payload type would
        // throw ClassCastException.
        return (state.payload as PersonalizedMessageViewStatePayload).copy(displayedName = displayedName)
    }
}
