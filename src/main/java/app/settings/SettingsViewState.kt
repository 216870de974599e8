/*
 * Combines four sub-states into one settings state and passes all four to BaseViewState; each
 * defaults to a new instance of its own type.
 */
package app.settings

import app.base.BaseViewState
import app.welcome.SelectLanguageViewState

/**
 * selectLanguageViewState comes from the welcome package and is a separate field from
 * selectedLanguage.
 */
data class SettingsViewState(
    val userInfo: UserInfoViewState = UserInfoViewState(),
    val selectedLanguage: SelectedLanguageViewState = SelectedLanguageViewState(),
    val signOut: SignOutViewState = SignOutViewState(),
    val selectLanguageViewState: SelectLanguageViewState = SelectLanguageViewState()
) : BaseViewState(userInfo, selectedLanguage, signOut, selectLanguageViewState)
