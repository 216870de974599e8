/*
 * Tracks whether the map is shown, using the shared status, payload and error shape. Its payload
 * starts as NOT_VISIBLE rather than null.
 */
package app.place.state2

import app.state.ViewState

data class MapVisibilityViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Visibility2? = Visibility2.NOT_VISIBLE,
    override val errorMessage: String? = null
) : ViewState<MapVisibilityViewState.Visibility2>(status, payload, errorMessage) {

    enum class Visibility2 {
        VISIBLE,
        NOT_VISIBLE
    }
}
