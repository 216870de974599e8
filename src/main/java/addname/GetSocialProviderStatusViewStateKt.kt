/*
 * Marks the social-provider sub-state successful with the given payload and clears any earlier
 * error message.
 */
package addname

import app.state.ViewState.ViewStatus

fun GetSocialProviderStatusViewState.withSuccess(
  payload: GetSocialProviderStatusViewState.Payload) = copy(
  status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
