/*
 * Holds the load status, optional configuration payload and error text for one screen, starting
 * idle and empty.
 */
package app.booking.minovio

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class ConfigurationAndWayPointsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: ConfigurationPayload? = null,
    override val errorMessage: String? = null,
) : ViewState<ConfigurationPayload>(status, payload, errorMessage)
