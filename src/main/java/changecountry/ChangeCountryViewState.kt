/*
 * Holds the screen's status, payload and error message. By default it is idle, with an empty
 * payload and no error.
 */
package changecountry

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class ChangeCountryViewState constructor(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: ChangeCountryPayload? = ChangeCountryPayload(),
    override val errorMessage: String? = null,
) : ViewState<ChangeCountryPayload?>(status, payload, errorMessage)
