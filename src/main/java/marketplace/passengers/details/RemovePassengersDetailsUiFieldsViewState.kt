package marketplace.passengers.details

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Defaults give an idle state with nothing removed; every field is passed on to ViewState
 * unchanged.
 */
data class RemovePassengersDetailsUiFieldsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<RemovePassengersDetailsUiFieldsViewState.Payload>(
    status,
    payload,
    errorMessage
) {
    /**
     * The indices locate the removed range and the button within uiComponents; nothing here checks
     * that they fall inside it.
     */
    data class Payload(
        /** List of all the UI fields */
        val uiComponents: List<*>,

        /** Start index */
        val startIndex: Int,

        /** End index */
        val endIndex: Int,

        /** Whether Add passenger button is added */
        val isAddPassengerButtonAdded: Boolean,

        /** Index of the add passenger button */
        val addPassengerButtonIndex: Int,
    )
}
