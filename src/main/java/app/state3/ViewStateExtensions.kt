/*
 * Transitions for the load-language state, each returning a copy so that earlier states stay
 * unchanged.
 */
package app.state3

import app.state.ViewState.ViewStatus
import app.ui.model.SupportedLanguageUiModel as Language

/**
 * Keeps any list already shown while loading and clears an earlier error.
 */
fun ChangeLanguageViewState.LoadLanguagesViewState.loading() = this.copy(
    status = ViewStatus.LOADING, payload = payload, errorMessage = null
)

fun ChangeLanguageViewState.LoadLanguagesViewState.success(languages: List<Language>) = this.copy(
    status = ViewStatus.SUCCESS, payload = languages, errorMessage = null
)

fun ChangeLanguageViewState.LoadLanguagesViewState.failure(errorMessage: String?) = this.copy(
    status = ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage
)
