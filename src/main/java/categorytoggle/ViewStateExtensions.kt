/*
 * Turns a toggle state into a success state holding the flag value, clearing any earlier error.
 */
package categorytoggle

import app.state.ViewState

internal fun CategoryTypeToggleViewState.toSuccessState(isGroupFeatureFlagEnabled: Boolean) = copy(
  status = ViewState.ViewStatus.SUCCESS,
  payload = isGroupFeatureFlagEnabled,
  errorMessage = null
)
