/*
 * Immutable screen state for a corporate profile and its direction; it starts IDLE with no payload
 * and no error.
 */
package app.shift

import app.state.ViewState
import app.ui.model.CorporateProfile
import app.ui.model.Direction

data class LocalDependenciesViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: LocalDependenciesPayload? = null,
    override val errorMessage: String? = null,
) : ViewState<LocalDependenciesViewState.LocalDependenciesPayload>(status, payload, errorMessage) {
    /**
     * The payload needs both a profile and a direction, and neither can be null.
     */
    data class LocalDependenciesPayload(
        val corporateProfile: CorporateProfile,
        val direction: Direction,
    )
}
