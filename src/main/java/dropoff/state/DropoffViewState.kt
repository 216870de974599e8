/*
 * Holds screen status, optional payload and message, defaulting to idle with neither set.
 */
package dropoff.state

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class DropoffViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    val data: Payload? = null,
    val message: String? = null
) : ViewState<Payload>(status, data, message) {

    // Reports the state under the screen's name
    override fun toString(): String {
        // The printed field names payload and errorMessage differ from the property names.
        return "SelectDropoffStationViewState(status=$status, payload=$data, errorMessage=$message)"
    }
}
