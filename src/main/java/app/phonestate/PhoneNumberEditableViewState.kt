package app.phonestate

import app.state.ViewState
import app.state.ViewState.ViewStatus

/** view state to track whether user phone number can be edited */
internal data class PhoneNumberEditableViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Boolean? = null, /** null means unknown (idle or fetching), true means editable, false means not editable */
    override val errorMessage: String? = null
) : ViewState<Boolean>(status, payload, errorMessage)
