/*
 * Aggregates seven welcome-screen sub-states, each defaulting to a fresh instance: login, current
 * country, consent withdrawal and its removal, language loading, language selection and the chosen
 * language. The constructor passes the same seven values to BaseViewState, so a new property
 * reaches BaseViewState only if it is also added to that argument list.
 */
package app.welcome

import app.launch.SelectedLanguageViewState
import app.state2.BaseViewState

data class WelcomeViewState(
    val login: LoginViewState = LoginViewState(),
    val currentCountry: CurrentCountryViewState = CurrentCountryViewState(),
    val withdrawConsentViewState: WithdrawConsentViewState = WithdrawConsentViewState(),
    val removeWithdrawConsentViewState: RemoveWithdrawConsentViewState = RemoveWithdrawConsentViewState(),
    val loadLanguagesViewState: LoadLanguagesViewState = LoadLanguagesViewState(),
    val selectLanguageViewState: SelectLanguageViewState = SelectLanguageViewState(),
    val selectedLanguage: SelectedLanguageViewState = SelectedLanguageViewState()
) : BaseViewState(
    login,
    currentCountry,
    withdrawConsentViewState,
    removeWithdrawConsentViewState,
    loadLanguagesViewState,
    selectLanguageViewState,
    selectedLanguage
) {

}
