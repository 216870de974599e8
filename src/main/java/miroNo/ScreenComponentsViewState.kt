/*
 * View state for the screen content, holding a status, an optional error message and a Payload
 * with the same fields as Loaded.Success; it defaults to IDLE with no payload or message.
 */
package miroNo

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.LegalDocument
import app.ui.model.MiroNoConfig

data class ScreenComponentsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<ScreenComponentsViewState.Payload>(status, payload, errorMessage) {
    data class Payload(
        val miroNoConfig: MiroNoConfig,
        val isWithdrawConsentEnabled: Boolean,
        val actionsList: List<LegalDocument>
    )
}
