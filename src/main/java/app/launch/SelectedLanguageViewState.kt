/*
 * View state that carries the chosen language option; it starts idle with no payload and no error.
 */
package app.launch

import app.state.ViewState
import app.ui.model.SupportedLanguageUiModel as LanguageOption

data class SelectedLanguageViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: LanguagePayload? = null,
    override val errorMessage: String? = null
) : ViewState<SelectedLanguageViewState.LanguagePayload>(status, payload, errorMessage) {
    /**
     * The option is nullable, so a state can have a payload but still hold no language.
     */
    data class LanguagePayload(val supportedLang: LanguageOption?)
}
