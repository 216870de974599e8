/*
 * Three argument-free singletons load user info, load the selected language or sign out;
 * SelectLanguage carries the chosen language.
 */
package io.galvito.presentation.features.settings

import app.state.Named
import app.ui.model.SupportedLanguageUiModel

sealed class SettingsIntent : Named {
    object GetUserInfoIntent : SettingsIntent()
    object GetSelectedLanguageIntent : SettingsIntent()
    object SignOut : SettingsIntent()
    data class SelectLanguage(val language: SupportedLanguageUiModel) : SettingsIntent()
}
