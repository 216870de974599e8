/*
 * Holds state for the Mpesa launch step, which starts IDLE with payload true and no error.
 */
package app.booking.confirm

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class LaunchMpesaViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Boolean? = true,
    override val errorMessage: String? = null
) : ViewState<Boolean>(status, payload, errorMessage)
