/*
 * Holds the load status, optional business configuration payload and error text for one screen,
 * starting idle with no payload and no error.
 */
package app.booking.minovio

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class BusinessConfigurationAndWayPointsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: BusinessConfigurationPayload? = null,
    override val errorMessage: String? = null,
) : ViewState<BusinessConfigurationPayload>(status, payload, errorMessage)
