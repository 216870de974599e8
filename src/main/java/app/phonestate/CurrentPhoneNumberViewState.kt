/*
 * Screen state that holds the user's current phone number as its payload, which is null by default
 * while idle.
 */
package app.phonestate

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.PhoneNumber

internal data class CurrentPhoneNumberViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: PhoneNumber? = null,
    override val errorMessage: String? = null
) : ViewState<PhoneNumber>(status, payload, errorMessage)
