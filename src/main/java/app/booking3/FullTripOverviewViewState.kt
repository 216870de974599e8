/*
 * Screen state whose Boolean payload flags whether the full trip overview is visible.
 */
package app.booking3

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Payload defaults to false, not null.
 */
data class FullTripOverviewViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Boolean? = false,
    override val errorMessage: String? = null,
) : ViewState<Boolean>(status, payload, errorMessage)
