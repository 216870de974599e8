/*
 * Holds the language screen's state as two independent parts, one for loading the language list
 * and one for saving a choice, and hands both to the base view state.
 */
package app.state3

import app.base.BaseViewState as ScreenViewState
import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.SupportedLanguageUiModel as Language

data class ChangeLanguageViewState(
    val loadLanguages: LoadLanguagesViewState = LoadLanguagesViewState(),
    val selectLanguage: SelectLanguageViewState = SelectLanguageViewState()
) : ScreenViewState(loadLanguages, selectLanguage) {
    data class LoadLanguagesViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: List<Language>? = null,
        override val errorMessage: String? = null
    ) : ViewState<List<Language>>(status, payload, errorMessage)

    /**
     * The payload is Unit? because a selection returns no data; only status and errorMessage carry
     * meaning.
     */
    data class SelectLanguageViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: Unit? = null,
        override val errorMessage: String? = null
    ) : ViewState<Unit>(status, payload, errorMessage)
}
