/*
 * Holds the name step's screen state as three independent one-shot events. Each part is an
 * EventState subclass whose null default means there is nothing to show.
 */
package state

import app.state.ViewState2
import app.ui.model.SocialLoginProvider

/** What the name step shows: where a lost or social session leads, the name's result, the step left. */
data class NameViewState(
    val socialProviderStatusState: SocialProviderStatusState = SocialProviderStatusState(),
    val addNameState: AddNameState = AddNameState(),
    val stepState: StepState = StepState()
) : ViewState2

/** Set when the step cannot go on as it is: the sign-up session is gone, or a social one lacks the phone. */
class SocialProviderStatusState(status: SocialProviderStatus? = null) : EventState<SocialProviderStatusState.SocialProviderStatus>(status) {
    /**
     * Unlinked means no sign-up session was found. Provider names the social login that still
     * needs a phone number.
     */
    sealed class SocialProviderStatus {
        object Unlinked : SocialProviderStatus()
        data class Provider(val provider: SocialLoginProvider) : SocialProviderStatus()
    }
}

/** The name typed was kept, or refused. */
class AddNameState(result: NameErrorState? = null) : EventState<AddNameState.NameErrorState>(result) {
    sealed class NameErrorState {
        /**
         * Holds the trimmed name that was saved to the session.
         */
        data class Success(val name: String) : NameErrorState()
        object InvalidName : NameErrorState()
    }
}

/** The rider left the step without a name. */
class StepState(left: Unit? = null) : EventState<Unit>(left)
