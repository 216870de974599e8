package app.shift

import app.state.ViewState
import app.ui.model.CorporateProfile
import app.ui.model.Direction

/**
 * Screen state holding the corporate profile and direction together; status, payload and error
 * default to an idle, empty state.
 */
data class LocalDependenciesViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: PayLoad? = null,
    override val errorMessage: String? = null,
) : ViewState<LocalDependenciesViewState.PayLoad>(status, payload, errorMessage) {
    data class PayLoad(
        val corporateProfile: CorporateProfile,
        val direction: Direction,
    )
}
