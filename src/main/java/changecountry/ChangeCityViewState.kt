/*
 * City-picker view state that starts idle with an empty ChangeCityPayload rather than a null
 * payload, and with no error.
 */
package changecountry

import app.state.ViewState

data class ChangeCityViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: ChangeCityPayload? = ChangeCityPayload(),
    override val errorMessage: String? = null
) : ViewState<ChangeCityPayload>(status, payload, errorMessage)
