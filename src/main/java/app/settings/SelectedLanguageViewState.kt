/*
 * Holds the selected-language state for settings: a status that starts at IDLE, an optional
 * payload that wraps the chosen language, and an optional error message.
 */
package app.settings

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.SupportedLanguageUiModel

data class SelectedLanguageViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: LanguagePayload? = null,
    override val errorMessage: String? = null
) : ViewState<SelectedLanguageViewState.LanguagePayload>(status, payload, errorMessage) {

    data class LanguagePayload(
        val selectedLanguage: SupportedLanguageUiModel
    )
}
