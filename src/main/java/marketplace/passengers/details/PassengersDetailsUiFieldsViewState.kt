package marketplace.passengers.details

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Each property is overridden and passed on to ViewState, so status, payload and errorMessage read
 * the same through either type; defaults give an idle state with no payload or error.
 */
data class PassengersDetailsUiFieldsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<PassengersDetailsUiFieldsViewState.Payload>(
    status,
    payload,
    errorMessage
) {
    /**
     * Counts describe uiComponents, which holds any element type, so callers must cast items
     * themselves.
     */
    data class Payload(
        /** List of all the UI fields */
        val uiComponents: List<*>,

        /** Total number of passengers */
        val passengersCount: Int,

        /** Number of fields for each passenger */
        val fieldsCountPerPassenger: Int,

        /** Number of contact fields */
        val contactFieldsCount: Int,

        /** Whether to show add passenger button */
        val isAddPassengerButtonShown: Boolean,
        )
}
