/*
 * Holds whether a return trip is wanted; unlike the other states, the payload starts as false
 * rather than null.
 */
package app.booking.minovio

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class HasReturnTripViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload:Boolean? = false,
    override val errorMessage: String? = null,
) : ViewState<Boolean>(status, payload, errorMessage)
