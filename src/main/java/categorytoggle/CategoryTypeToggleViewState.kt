/*
 * Toggle screen state: idle at first, with no flag value and no error message.
 */
package categorytoggle

import app.state.ViewState

data class CategoryTypeToggleViewState (
  override val status: ViewState.ViewStatus = ViewStatus.IDLE,
  override val payload: Boolean? = null,
  override val errorMessage: String? = null
) : ViewState<Boolean>(status, payload, errorMessage)
