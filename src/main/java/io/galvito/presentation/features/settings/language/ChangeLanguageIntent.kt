/*
 * Language settings intents: LoadLanguages asks for the list, and SelectLanguage carries the
 * chosen language.
 */
package io.galvito.presentation.features.settings.language

import app.ui.model.SupportedLanguageUiModel
import app.state.Named

sealed class ChangeLanguageIntent : Named {

    object LoadLanguages : ChangeLanguageIntent()
    data class SelectLanguage(val language: SupportedLanguageUiModel) : ChangeLanguageIntent()
}
