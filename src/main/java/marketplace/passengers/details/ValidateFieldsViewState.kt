package marketplace.passengers.details

import app.state.ViewState
import app.state.ViewState.ViewStatus

/** View state for validate input fields operation */
data class ValidateFieldsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<ValidateFieldsViewState.Payload>(
    status,
    payload,
    errorMessage
) {
    /** @property areAllFieldsValid Whether all passengers fields are valid
     * @property passengersCount Passengers count*/
    data class Payload(
        val areAllFieldsValid: Boolean,
        val passengersCount: Int,
    )
}
