/*
 * Map screen state saying whether the new map style is on; off by default.
 */
package mapstyle

import app.state.ViewState2

data class MapsViewState(
  val isNewMapStyleEnabled: Boolean = false
) : ViewState2
