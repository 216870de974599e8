/*
 * Holds the outcome of looking up the anonymous user's social provider as a status, an optional
 * payload and an error message, starting idle with nothing set.
 */
package addname

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.SocialLoginProvider

data class GetSocialProviderStatusViewState(
  override val status: ViewStatus = ViewStatus.IDLE,
  override val payload: Payload? = null,
  override val errorMessage: String? = null
) : ViewState<GetSocialProviderStatusViewState.Payload>(status, payload, errorMessage) {

  /**
   * The view model uses NoPayload when no provider is recorded and UsingProvider when one is.
   */
  sealed class Payload {

    object NoPayload : Payload()

    data class UsingProvider(val provider: SocialLoginProvider) : Payload()
  }
}
